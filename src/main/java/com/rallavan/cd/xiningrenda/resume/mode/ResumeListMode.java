/*
 * Requests one page of records from selectMyDuties.json and reports either the raw response text
 * or a non-200 result to a ResumeListBack listener. setParmarMap builds the form fields from the
 * type, the saved login token, the page number, a fixed page size and the optional more and
 * selectyear values. getRequestInterface turns the inherited getMap() into the Retrofit POST.
 * Callers move between pages by calling setPagerNumber before a request, and they can change the
 * year filter with setSelectyear.
 */
package com.rallavan.cd.xiningrenda.resume.mode;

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

public class ResumeListMode extends BaseDataMode {
    private ResumeListBack resumeListBack;

    public void setSelectyear(String selectyear) {
        this.selectyear = selectyear;
    }

    private String selectyear;
    private String type;
    /**
     * Pages start at 1 by default and are sent as text, so page 3 goes out as "3".
     */
    private int pagerNumber = 1;
    private String more;

    public void setPagerNumber(int pagerNumber) {
        this.pagerNumber = pagerNumber;
    }

    public ResumeListMode(Context context, String type, String more, String selectyear) {
        super(context);
        this.type = type;
        this.more = more;
        this.selectyear = selectyear;
    }

    public void setResumeListBack(ResumeListMode.ResumeListBack resumeListBack) {
        this.resumeListBack = resumeListBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("type", type);
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
        map.put("pageindex", pagerNumber + "");
        map.put("pagesize", "10");
        // The fields more and selectyear are added only when StringUtils.isEmpty returns false for
        // them, so a blank value leaves the field out instead of sending it empty.
        if (!StringUtils.isEmpty(more)) {
            map.put("more", more);
        }
        if (!StringUtils.isEmpty(selectyear)) {
            map.put("selectyear", selectyear);
        }
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "--------------会议-map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String success) {
        if (resumeListBack != null) {
            resumeListBack.resumeListSuccess(success);
        }
    }

    @Override
    protected void not200Code(String s) {
        // The base handling runs first, and then the listener is told that this page did not load.
        super.not200Code(s);
        if (resumeListBack != null) {
            resumeListBack.resumeListError();
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("selectMyDuties.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface ResumeListBack {
        void resumeListSuccess(String json);

        void resumeListError();
    }
}
