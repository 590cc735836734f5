/*
 * Fetches one page of the user's collection list from fileCollectionList.json and reports the
 * result through CollectListBack. The form carries the stored login token, a page index and a
 * fixed page size. setPagerNumber picks the page, and the value current when the map is filled is
 * the one sent. Non-200 responses get the base class handling and are also reported to the
 * listener as collectListError.
 */
package com.rallavan.cd.xiningrenda.my.mode;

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

public class MyCollectMode extends BaseDataMode {
    private CollectListBack collectListBack;
    /**
     * Sent as pageindex; it stays 1 until setPagerNumber changes it.
     */
    private int pagerNumber=1;
    public MyCollectMode(Context context){
        super(context);
    }

    public void setPagerNumber(int pagerNumber) {
        this.pagerNumber = pagerNumber;
    }
    public void setCollectListBack(CollectListBack collectListBack) {
        this.collectListBack = collectListBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
        // The int becomes text by concatenation, so page 3 is sent as "3". pagesize stays "10"
        // whatever page is requested.
        map.put("pageindex", pagerNumber+"");
        map.put("pagesize", "10");
    }

    @Override
    public void onLoadSuccess(String success) {
        if (collectListBack != null) {
            collectListBack.collectListSuccess(success);
        }
    }

    @Override
    protected void not200Code(String s) {
        // The base handling runs first, then the listener is told. collectListError carries no
        // message, so the text s reaches only the base class.
        super.not200Code(s);
        if(collectListBack!=null){
            collectListBack.collectListError();
        }
    }

    public interface CollectListBack {
        void collectListSuccess(String success);
        void collectListError();
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("fileCollectionList.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
