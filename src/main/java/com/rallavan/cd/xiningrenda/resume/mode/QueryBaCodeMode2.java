/*
 * Sends a form POST to queryBaCode.json with "code" set to the constructor's type argument and
 * "flag" fixed at "nqb", then forwards the raw response text to a QueryCodeBack2 listener.
 * getRequestInterface builds the call from the inherited getMap(), and setParmarMap supplies the
 * fields. The listener is registered through setQueryCodeBack and receives queryCodeSuccess2.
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

public class QueryBaCodeMode2 extends BaseDataMode{
    private QueryCodeBack2 queryCodeBack2;
    public void setQueryCodeBack(QueryBaCodeMode2.QueryCodeBack2 queryCodeBack) {
        this.queryCodeBack2 = queryCodeBack;
    }
    private String type;
    public QueryBaCodeMode2(Context context, String type) {
        super(context);
        this.type=type;
    }
    @Override
    public rx.Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("code", type);
        map.put("flag", "nqb");
    }

    @Override
    public void onLoadSuccess(String success) {
        // The null check lets the request run with no listener, and in that case the result is
        // lost.
        if(queryCodeBack2 !=null){
            queryCodeBack2.queryCodeSuccess2(success);
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("queryBaCode.json")
        rx.Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface QueryCodeBack2{
        void queryCodeSuccess2(String json);
    }
}
