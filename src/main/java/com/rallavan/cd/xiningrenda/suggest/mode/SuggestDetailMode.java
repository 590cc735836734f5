/*
 * Fetches one suggestion's detail by posting its adviceid to findadviceindo. getRequestInterface
 * posts getMap(), setParmarMap adds the adviceid, and the raw success string goes to
 * SuggestDeailBack when one is set.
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

public class SuggestDetailMode extends BaseDataMode {
    /**
     * Set only in the constructor, so each instance requests the detail of one suggestion.
     */
    private String adviceid;

    public interface introInterface {

        //建议详情
        @FormUrlEncoded
        @POST("findadviceindo")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);

    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // adviceid is the sole key, and no token accompanies it.
        map.put("adviceid", adviceid);

    }

    public SuggestDetailMode(Context context,String adviceid) {
        super(context);
        this.adviceid=adviceid;
    }

    @Override
    public void onLoadSuccess(String value) {
        // Without a registered listener, a successful response is not delivered anywhere.
        if (suggestDeailBack!=null){
            suggestDeailBack.suggestDetailSuccess(value);
        }
    }


    /**
     * Holds one receiver, and a later call to the setter replaces it.
     */
    private SuggestDeailBack suggestDeailBack;
    public void setSuggestDeailBack(SuggestDeailBack suggestDeailBack) {
        this.suggestDeailBack = suggestDeailBack;
    }

    public interface SuggestDeailBack {
        void suggestDetailSuccess(String value);
    }

}
