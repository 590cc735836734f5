/*
 * Posts the constructor's id as "resuactiveid" to selectDetailsByDelid.json and forwards the raw
 * response text to a ResumeDeailBack2 listener through resumeDetailSuccess2. getRequestInterface
 * builds the Retrofit form POST from the inherited getMap(), whose fields setParmarMap supplies.
 * The listener comes from setResumeDeailBack2, and if it was never set, onLoadSuccess does nothing
 * with the response.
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

public class ResumeDetailMode2 extends BaseDataMode{
    private ResumeDeailBack2 resumeDeailBack2;

    public void setResumeDeailBack2(ResumeDetailMode2.ResumeDeailBack2 resumeDeailBack) {
        this.resumeDeailBack2 = resumeDeailBack;
    }

    private String id;
    public ResumeDetailMode2(Context context,String id) {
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
        // Only one form field is sent, and no login token is attached.
        map.put("resuactiveid", id);
    }

    @Override
    public void onLoadSuccess(String success) {
        if(resumeDeailBack2 !=null){
            resumeDeailBack2.resumeDetailSuccess2(success);
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("selectDetailsByDelid.json")
        rx.Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface ResumeDeailBack2{
        void resumeDetailSuccess2(String json);
    }
}
