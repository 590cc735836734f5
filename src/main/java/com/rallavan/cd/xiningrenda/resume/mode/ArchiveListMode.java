/*
 * Fetches one page of archive records from selectArchives.json, ten per page, filtered by type
 * and, optionally, by year. The login token is read from the "user_login_file" preferences each
 * time the map is filled. A successful response goes to ArchiveListSuccess, and a non-200 code
 * goes through the base handling and then to ArchiveListError. Callers set the page number before
 * each load.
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

public class ArchiveListMode extends BaseDataMode{
    /**
     * Sent as pageindex; it stays at 1 until setPagerNumber changes it.
     */
    private int pagerNumber=1;
    private String type;
    private String selectyear;
    private ArchiveListBack archiveListBack;

    public ArchiveListMode(Context context,String type,String selectyears){
        super(context);
        this.type=type;
        selectyear=selectyears;
    }
    public void setPagerNumber(int pagerNumber) {
        this.pagerNumber = pagerNumber;
    }

    public void setArchiveListBack(ArchiveListBack archiveListBack) {
        this.archiveListBack = archiveListBack;
    }
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface concernInterface = retrofit.create(introInterface.class);
        return concernInterface.getExample(getMap());
    }
    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("type", type);
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file", Context.MODE_PRIVATE,"token"));
        // Sent as decimal text, so page 3 becomes "3"; pagesize is fixed at 10.
        map.put("pageindex", ""+pagerNumber);
        map.put("pagesize", "10");
        // The year filter is left out whenever StringUtils.isEmpty reports it empty.
        if(!StringUtils.isEmpty(selectyear)){
            map.put("selectyear", selectyear);
        }
        // log without the session token
        Map<String, String> logMap = new HashMap<String, String>(map);
        logMap.remove("token");
        LogUtil.i("info","--------------档案-map="+logMap.toString());
    }
    @Override
    public void onLoadSuccess(String success) {
        if (archiveListBack != null) {
            archiveListBack.ArchiveListSuccess(success);
        }
    }
    @Override
    protected void not200Code(String s) {
        super.not200Code(s);
        if(archiveListBack!=null){
            archiveListBack.ArchiveListError();
        }
    }
    public interface introInterface {
        @FormUrlEncoded
        @POST("selectArchives.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
    public interface ArchiveListBack{
        void ArchiveListSuccess(String success);
        void ArchiveListError();
    }
}
