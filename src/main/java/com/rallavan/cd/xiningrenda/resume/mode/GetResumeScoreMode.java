/*
 * Posts a year and the saved login token to selectTotalFraction.json and passes the raw response
 * text to a getResumeScoreBack listener. setParmarMap puts both values into the form-field map,
 * and getRequestInterface builds the Retrofit call from the inherited getMap(). The year comes
 * from the constructor and can be replaced with setYear, and setParmarMap reads it only when it
 * runs. If no listener is set when a response arrives, onLoadSuccess discards it.
 */
package com.rallavan.cd.xiningrenda.resume.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;
import com.rallavan.cd.xiningrenda.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class GetResumeScoreMode extends BaseDataMode{
    private getResumeScoreBack getResumeScoreBack;
    private String year="";
    public GetResumeScoreMode(Context context,String years) {
        super(context);
        year=years;
    }

    public void setGetResumeScoreBack(GetResumeScoreMode.getResumeScoreBack getResumeScoreBack) {
        this.getResumeScoreBack = getResumeScoreBack;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public rx.Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is read from the "user_login_file" preferences each time the map is built, not
        // kept in a field.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
        map.put("year", year);
        // Logging a copy drops the token from the log line while the sent map still carries it.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info","-------------totalScore--map-----"+logMap.toString());
    }

    @Override
    public void onLoadSuccess(String success) {
        if(getResumeScoreBack!=null){
            getResumeScoreBack.getResumeScoreSuccess(success);
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("selectTotalFraction.json")
        rx.Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface getResumeScoreBack{
        void getResumeScoreSuccess(String json);
    }
}
