/*
 * Loads one page of suggestions from recommendedAudit.json. The type is fixed at construction. The
 * page number and year filter are mutable through setters and are read when setParmarMap builds
 * the map, so set them before each load. The page size is always "10". Success passes the raw
 * response to SuggestListBack. A non-200 reply runs the base handling and then the listener's
 * error callback.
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

public class MySuggestListMode extends BaseDataMode {
    /**
     * Starts at 1, is sent as "pageindex" in text form (page 3 becomes "3"), and is not advanced
     * by this class.
     */
    private int pagerNumber = 1;
    /**
     * The empty default means no "selectyear" key is sent. Setting an empty or null value also
     * leaves it out.
     */
    private String selectyear = "";
    private String type;

    public void setSelectyear(String selectyear) {
        this.selectyear = selectyear;
    }

    public void setPagerNumber(int pagerNumber) {
        this.pagerNumber = pagerNumber;
    }

    public interface introInterface {

        //建议列表
        @FormUrlEncoded
        @POST("recommendedAudit.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);

    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("type", type);
        // Only "token" is sent here, without "tokenU".
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
        map.put("pageindex", pagerNumber + "");
        // The page size is a constant, so each page asks for ten entries.
        map.put("pagesize", "10");
        if (!StringUtils.isEmpty(selectyear)) {
            map.put("selectyear", selectyear);
        }
        // the token is kept out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info","--------------建议列表-map="+logMap.toString());
    }

    public MySuggestListMode(Context context, String type) {
        super(context);
        this.type = type;
    }

    @Override
    public void onLoadSuccess(String value) {
        if (suggestListBack != null) {
            suggestListBack.suggestListSuccess(value);
        }
    }

    @Override
    protected void not200Code(String responseBody) {
        // Base handling runs first, and then the listener is told through suggestListError. This
        // is the only failure this class reports.
        super.not200Code(responseBody);
        if (suggestListBack!=null){
            suggestListBack.suggestListError();
        }
    }

    private SuggestListBack suggestListBack;

    public void setSuggestListBack(SuggestListBack suggestListBack) {
        this.suggestListBack = suggestListBack;
    }

    /**
     * Both methods must be implemented, because the class calls one on success and the other on a
     * non-200 reply.
     */
    public interface SuggestListBack {
        void suggestListSuccess(String value);
        void suggestListError();
    }

}
