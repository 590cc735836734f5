/*
 * Sends a new suggestion by posting form fields to saveadviceindo. The fields are the two stored
 * login tokens and the nine values given to the constructor. Integer values are sent as text, and
 * summaryinfo is left out when empty. A token-free copy of the map is logged. On success, the raw
 * response string goes to MakeSuggestBack.
 */
package com.rallavan.cd.xiningrenda.suggest.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class MakeSuggestMode extends BaseDataMode {


    private String title;
    /**
     * The Integer fields are boxed. In setParmarMap, concatenating a null Integer with "" sends
     * the text "null".
     */
    private Integer openrange;
    private String summaryinfo;
    private Integer answerpay;
    private String advicescoure;
    private Integer isownwork;
    private Integer isunresolved;
    private String contentString;
    private String status;

    public interface introInterface {

        //提建议
        @FormUrlEncoded
        @POST("saveadviceindo")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);

    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // Tokens come from shared preferences at map-build time, not from the constructor.
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file", Context.MODE_PRIVATE,"token"));
        map.put("tokenU", SharedPfUtils.getDatas(mContext,"user_login_file", Context.MODE_PRIVATE,"tokenU"));
        map.put("title", title);
        map.put("status", status);
        // Integer to text, for example openrange 2 becomes "2".
        map.put("openrange", openrange + "");
        // summaryinfo is the only field skipped when empty. Every other key is always put,
        // whatever its value.
        if (!StringUtils.isEmpty(summaryinfo)) {
            map.put("summaryinfo", summaryinfo);
        }
        map.put("answerpay", answerpay + "");
        map.put("advicescoure", advicescoure);
        map.put("isownwork", isownwork + "");
        map.put("isunresolved", isunresolved + "");
        map.put("contentString", contentString);
        // tokens are kept out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        logMap.remove("tokenU");
        LogUtil.i("info","---------------------------map="+logMap.toString());
    }

    /**
     * status is the last parameter, after contentString, even though it is put into the map
     * second.
     */
    public MakeSuggestMode(Context context, String title, Integer openrange, String summaryinfo, Integer answerpay, String advicescoure, Integer isownwork, Integer isunresolved, String contentString,String status) {
        super(context);
        this.title = title;
        this.openrange = openrange;
        this.summaryinfo = summaryinfo;
        this.answerpay = answerpay;
        this.advicescoure = advicescoure;
        this.isownwork = isownwork;
        this.isunresolved = isunresolved;
        this.contentString = contentString;
        this.status=status;
    }

    @Override
    public void onLoadSuccess(String value) {
        // Passes the raw response through untouched, and only when a listener has been set.
        if (mMakeSuggestBack != null) {
            mMakeSuggestBack.makeSuggestSuccess(value);
        }
    }


    private MakeSuggestBack mMakeSuggestBack;

    public void setMakeSuggestBack(MakeSuggestBack makeSuggestBack) {
        mMakeSuggestBack = makeSuggestBack;
    }

    public interface MakeSuggestBack {
        void makeSuggestSuccess(String value);

    }

}
