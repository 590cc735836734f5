/*
 * Posts a form request to the carousel-picture endpoint and passes the raw response string to an
 * onBannerBack listener, if one is set. It adds no fields of its own, so the request carries only
 * what getMap() from the base class supplies.
 */
package com.rallavan.cd.xiningrenda.news.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class BannderMode extends BaseDataMode {

    private BannderMode.onBannerBack onBannerBack;

    public void setOnBannerBack(BannderMode.onBannerBack onBannerBack) {
        this.onBannerBack = onBannerBack;
    }

    public BannderMode(Context mContext) {
        super(mContext);
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // Retrofit builds an introInterface implementation from its annotations, so this becomes a
        // form-encoded POST to getCarouselPic.json.
        introInterface builder = retrofit.create(introInterface.class);
        return builder.getExample(getMap());
    }

    /**
     * Left empty because this request has no parameters of its own.
     */
    @Override
    public void setParmarMap(Map<String, String> map) {

    }

    /**
     * With no listener registered, the response is dropped.
     */
    @Override
    public void onLoadSuccess(String tString) {
        if (onBannerBack != null) {
            onBannerBack.onSuccess(tString);
        }
    }

    public interface onBannerBack {
        void onSuccess(String tString);
    }

    public interface introInterface {

        @POST("getCarouselPic.json")
        @FormUrlEncoded
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> parmarter);
    }
}
