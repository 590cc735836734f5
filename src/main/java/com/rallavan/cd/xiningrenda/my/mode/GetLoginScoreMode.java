/*
 * Requests the user's points for logging in by posting a form to selectIntegral and hands the raw
 * response text to a listener. getRequestInterface builds the Retrofit service from introInterface
 * and posts whatever getMap() returns. setParmarMap adds the stored login token to the map the
 * base class supplies. Results reach the caller only through GetLoginScoreBack, so a listener has
 * to be registered with setGetLoginScoreBack before the response arrives.
 */
package com.rallavan.cd.xiningrenda.my.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 登陆获得积分
 */
public class GetLoginScoreMode extends BaseDataMode {

    private GetLoginScoreBack getLoginScoreBack;

    public GetLoginScoreMode(Context context){
        super(context);
    }

    public void setGetLoginScoreBack(GetLoginScoreBack getLoginScoreBack) {
        this.getLoginScoreBack = getLoginScoreBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is read from the user_login_file preferences each time this runs, so a token
        // saved after this object was created is still picked up.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
    }

    @Override
    public void onLoadSuccess(String success) {
        // With no listener registered, a successful response is dropped without any notice.
        if (getLoginScoreBack != null) {
            getLoginScoreBack.getLoginScoreSuccess(success);
        }
    }

    public interface GetLoginScoreBack {
        void getLoginScoreSuccess(String success);
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("selectIntegral")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
