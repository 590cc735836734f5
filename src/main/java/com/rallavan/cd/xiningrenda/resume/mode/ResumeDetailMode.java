/*
 * Fetches details for one record from selectDetailsByResuactiveid.json and hands the raw response
 * text to a ResumeDeailBack listener. setParmarMap puts the constructor's id into the form-field
 * map, and getRequestInterface builds the Retrofit POST from the inherited getMap(). If no
 * listener is set when the response arrives, it is discarded.
 */
package com.rallavan.cd.xiningrenda.resume.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ResumeDetailMode extends BaseDataMode{
    private ResumeDeailBack resumeDeailBack;

    public void setResumeDeailBack(ResumeDetailMode.ResumeDeailBack resumeDeailBack) {
        this.resumeDeailBack = resumeDeailBack;
    }

    private String id;
    public ResumeDetailMode(Context context,String id) {
        super(context);
        this.id=id;
    }

    @Override
    public rx.Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The id field is sent under the key "resuactiveid" and is the only form field, so no
        // login token goes with this request.
        map.put("resuactiveid", id);
    }

    @Override
    public void onLoadSuccess(String success) {
        if(resumeDeailBack!=null){
            resumeDeailBack.resumeDetailSuccess(success);
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("selectDetailsByResuactiveid.json")
        rx.Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface ResumeDeailBack{
        void resumeDetailSuccess(String json);
    }
}
