/*
 * Fetches reply details for one feedback record by posting its doid as a form field to
 * feedbackDetails.json. getRequestInterface builds the Retrofit service and posts the map from
 * getMap(), and setParmarMap puts the doid into the map it is given. On success, the raw response
 * string goes to the registered BackDeailBack.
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

public class BackDetailMode extends BaseDataMode {
    /**
     * Set only by the constructor, so each instance asks about one record.
     */
    private String doid;

    public interface introInterface {

        //回复详情
        @FormUrlEncoded
        @POST("feedbackDetails.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);

    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // Retrofit generates the interface implementation, and the call is made with the parameter
        // map at this point.
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // doid is the only key added, and no login token is sent.
        map.put("doid", doid);

    }

    public BackDetailMode(Context context, String doid) {
        super(context);
        this.doid = doid;
    }

    @Override
    public void onLoadSuccess(String value) {
        // Register the callback before the response arrives. Without a listener, the success value
        // is dropped.
        if (mBackDeailBack != null) {
            mBackDeailBack.BackDetailSuccess(value);
        }
    }


    private BackDeailBack mBackDeailBack;

    public void setBackDeailBack(BackDeailBack backDeailBack) {
        mBackDeailBack = backDeailBack;
    }

    public interface BackDeailBack {
        void BackDetailSuccess(String value);
    }

}
