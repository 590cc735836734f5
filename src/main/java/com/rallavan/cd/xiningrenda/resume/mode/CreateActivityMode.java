/*
 * Creates an activity record by posting its fields to createActivity.json with the token and
 * tokenU from the "user_login_file" preferences. Type, content, address, title and start time are
 * always sent. Session, times, remark and end time are sent only when StringUtils.isEmpty reports
 * them non-empty. The map is logged without the tokens, and a successful response goes as raw text
 * to CreateArchiveBack.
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

public class CreateActivityMode  extends BaseDataMode {
    private String type;
    private String content;
    private String address;
    private String title;
    private String starttimeString;
    private String remark;
    private String endtimeString;
    private String sess;//会期
    private String times;//次数
    private CreateArchiveBack createArchiveBack;

    public void setCreateArchiveBack(CreateArchiveBack createArchiveBack) {
        this.createArchiveBack = createArchiveBack;
    }
    /**
     * All arguments are strings, so only their order tells them apart: type, content, address,
     * title, start time, remark, end time, session, times.
     */
    public CreateActivityMode(Context context,String type,String content,String addres,String titles, String startTime,String remarks,String endTime,String ses,String time){
        super(context);
        this.type=type;
        this.content=content;
        this.address=addres;
        this.title=titles;
        this.starttimeString=startTime;
        this.remark=remarks;
        this.endtimeString=endTime;
        this.sess=ses;
        this.times=time;
    }
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface concernInterface = retrofit.create(introInterface.class);
        return concernInterface.getExample(getMap());
    }
    @Override
    public void setParmarMap(Map<String, String> map) {
        // An empty session or times value leaves its key out of the request entirely rather than
        // sending it blank.
        if(!StringUtils.isEmpty(sess)){
            map.put("sess", sess);
        }
        if(!StringUtils.isEmpty(times)){
            map.put("times", times);
        }
        map.put("tokenU", SharedPfUtils.getDatas(mContext,"user_login_file", Context.MODE_PRIVATE,"tokenU"));
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file", Context.MODE_PRIVATE,"token"));
        map.put("type", type);
        // The content is sent under the key "context", not "content".
        map.put("context", content);
        map.put("address", address);
        map.put("title", title);
        // The start time is always sent, even when empty, unlike the end time below.
        map.put("starttimeString", starttimeString);
       if(!StringUtils.isEmpty(remark)){
           map.put("remark", remark);
       }
        if(!StringUtils.isEmpty(endtimeString)){
            map.put("endtimeString", endtimeString);
        }
        // log without the session tokens
        Map<String, String> logMap = new HashMap<String, String>(map);
        logMap.remove("token");
        logMap.remove("tokenU");
        LogUtil.i("info","---------------map="+logMap.toString());
    }
    @Override
    public void onLoadSuccess(String success) {
        // The response reaches the listener only if one has been set.
        if (createArchiveBack != null) {
            createArchiveBack.CreatearchiveSuccess(success);
        }
    }
    public interface introInterface {
        @FormUrlEncoded
        @POST("createActivity.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
    public interface CreateArchiveBack{
        void CreatearchiveSuccess(String success);
    }
}
