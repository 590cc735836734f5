/*
 * Asks findnewsno.json for a message count for the logged-in user. setParmarMap reads the saved
 * token from the private user_login_file preferences and adds it as the token field. The raw
 * response goes to a MessageCountBack listener. Because the token is read inside setParmarMap and
 * not in the constructor, the value sent is whatever is stored at the moment that method runs.
 */
package com.rallavan.cd.xiningrenda.news.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;
import com.rallavan.cd.xiningrenda.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class MessageCountMode extends BaseDataMode {

    private MessageCountBack messageCountBack;

    public void setMessageCountBack(MessageCountBack messageCountBack) {
        this.messageCountBack = messageCountBack;
    }

    public MessageCountMode(Context mContext) {
        super(mContext);
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface builder = retrofit.create(introInterface.class);
        return builder.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // getDatas is given the preferences file name, its access mode and the key, and the value
        // it returns is sent as the token form field.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
        // only the parameter names are logged, never the token
        LogUtil.i("info", "-----------------map==" + map.keySet().toString());
    }

    /**
     * With no listener registered, the count response is discarded.
     */
    @Override
    public void onLoadSuccess(String tString) {
        if (messageCountBack != null) {
            messageCountBack.messageCountSuccess(tString);
        }
    }

    public interface MessageCountBack {
        void messageCountSuccess(String response);
    }

    public interface introInterface {

        @POST("findnewsno.json")
        @FormUrlEncoded
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> parmarter);
    }
}
