/*
 * Loads the personal settings data by posting the stored login token to personalsetting.json and
 * passes the response text to PersonSetBack. It follows the same shape as the other request modes:
 * getRequestInterface creates the service from introInterface and posts getMap(), setParmarMap
 * adds the token field, and onLoadSuccess forwards the result. No error callback is defined here.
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
 * 个人设置页面
 */
public class PersonSetMode extends BaseDataMode {
    private PersonSetBack personSetBack;

    public PersonSetMode(Context context){
        super(context);
    }

    public void setPersonSetBack(PersonSetBack personSetBack) {
        this.personSetBack = personSetBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is the only field sent, and it is read from preferences at the moment the map
        // is filled.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
    }

    @Override
    public void onLoadSuccess(String success) {
        if (personSetBack != null) {
            personSetBack.personSetSuccess(success);
        }
    }

    public interface PersonSetBack {
        void personSetSuccess(String success);
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("personalsetting.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
