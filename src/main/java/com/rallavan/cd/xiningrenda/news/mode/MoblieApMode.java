package com.rallavan.cd.xiningrenda.news.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Sends the version code to the update-check endpoint and hands the raw response to MobileApkBack.
 */
public class MoblieApMode extends BaseDataMode {

    private String versionCode;

    private MobileApkBack mobileApkBack;

    public void setMobileApkBack(MobileApkBack mobileApkBack) {
        this.mobileApkBack = mobileApkBack;
    }

    public MoblieApMode(Context mContext, String versionCode) {
        super(mContext);
        this.versionCode = versionCode;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface builder = retrofit.create(introInterface.class);
        return builder.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The server reads the version under "nversion". A null version code becomes a null
        // @FieldMap value, which Retrofit rejects.
        map.put("nversion", versionCode);
        LogUtil.i("info", "---------版本更新=" + map.toString());
    }

    @Override
    public void onLoadSuccess(String tString) {
        // Without a listener the response is discarded.
        if (mobileApkBack != null) {
            mobileApkBack.mobileApkSuccess(tString);
        }
    }

    public interface MobileApkBack {
        void mobileApkSuccess(String response);
    }

    public interface introInterface {

        @POST("obtainApkver.json")
        @FormUrlEncoded
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> parmarter);
    }
}
