/*
 * Submits a leave request for one activity to updateleave.json, sending the login token with the
 * activity id, the number of days and the reason. The token is read from the "user_login_file"
 * preferences each time the map is filled. A successful response goes as raw text to
 * AskForLeaveBack; this class defines no error callback of its own.
 */
package com.rallavan.cd.xiningrenda.resume.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class AskForLeaveMode extends BaseDataMode {

    private String resuactiveid;
    private String leavedays;
    private String leavereason;
    private AskForLeaveBack askForLeaveBack;

    /**
     * Without a listener, a successful response is dropped.
     */
    public void setAskForLeaveBack(AskForLeaveBack askForLeaveBack) {
        this.askForLeaveBack = askForLeaveBack;
    }

    /**
     * resuactiveid is sent as "resuactiveid", leaveday as "leavedays" and leavereasons as
     * "leavereason".
     */
    public AskForLeaveMode(Context context,String resuactiveid,String  leaveday,String leavereasons){
        super(context);
        this.resuactiveid=resuactiveid;
        leavedays=leaveday;
        leavereason=leavereasons;
    }
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface concernInterface = retrofit.create(introInterface.class);
        return concernInterface.getExample(getMap());
    }
    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is looked up at request time, so it reflects the current login state rather
        // than the state when this object was built.
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file", Context.MODE_PRIVATE,"token"));
        map.put("resuactiveid", resuactiveid);
        map.put("leavedays", leavedays);
        map.put("leavereason", leavereason);
    }
    @Override
    public void onLoadSuccess(String success) {
        // The raw response string is passed on unparsed.
        if (askForLeaveBack != null) {
            askForLeaveBack.askLeaveSuccess(success);
        }
    }
    public interface introInterface {
        @FormUrlEncoded
        @POST("updateleave.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
    public interface AskForLeaveBack{
        void askLeaveSuccess(String success);
    }
}
