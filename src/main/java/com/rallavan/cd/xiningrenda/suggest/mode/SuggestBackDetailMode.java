/*
 * Fetches a reply detail by posting one doid to advicedf. It has the same shape as BackDetailMode
 * but uses a different endpoint and callback. getRequestInterface posts getMap(), setParmarMap
 * supplies the doid, and the raw success string goes to SuggestBackDeailBack.
 */
package com.rallavan.cd.xiningrenda.suggest.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class SuggestBackDetailMode extends BaseDataMode {
    /**
     * Fixed at construction, with no setter.
     */
    private String doid;

    public interface introInterface {

        //回复详情
        @FormUrlEncoded
        @POST("advicedf")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);

    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // A new Retrofit service implementation is created each time a request is built.
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // No token is added.
        map.put("doid", doid);

    }

    public SuggestBackDetailMode(Context context, String doid) {
        super(context);
        this.doid = doid;
    }

    @Override
    public void onLoadSuccess(String value) {
        // Delivered only if a listener is registered, otherwise the result is discarded.
        if (suggestBackDeailBack != null) {
            suggestBackDeailBack.suggestBackDetailSuccess(value);
        }
    }


    private SuggestBackDeailBack suggestBackDeailBack;

    public void setSuggestBackDeailBack(SuggestBackDeailBack suggestBackDeailBack) {
        this.suggestBackDeailBack = suggestBackDeailBack;
    }

    public interface SuggestBackDeailBack {
        void suggestBackDetailSuccess(String value);
    }

}
