/*
 * Posts an id and two saved login tokens to quickMark.json and forwards the raw response text to a
 * ScannerBack listener. setParmarMap fills the form fields, and getRequestInterface builds the
 * Retrofit call from the inherited getMap(). The listener must be set with setScannerBack before
 * the response arrives, or the result is ignored.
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

public class ScanerMode extends BaseDataMode {
    private ScannerBack scannerBack;

    public void setScannerBack(ScanerMode.ScannerBack scannerBack) {
        this.scannerBack = scannerBack;
    }

    private String id;
    public ScanerMode(Context context, String id) {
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
        map.put("id", id);
        // Both "token" and "tokenU" are read from the "user_login_file" preferences each time the
        // map is built.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
        map.put("tokenU", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "tokenU"));
        // Both tokens are removed from a copy, so the log line shows only the id while the request
        // still carries them.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        logMap.remove("tokenU");
        LogUtil.i("info","-----------map-"+logMap.toString());
    }

    @Override
    public void onLoadSuccess(String success) {
        if(scannerBack!=null){
            scannerBack.scannerSuccess(success);
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("quickMark.json")
        rx.Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface ScannerBack{
        void scannerSuccess(String json);
    }
}
