/*
 * Fetches one record's details by posting id and activetype to selectDetailsByid.json, and passes
 * the raw response text to the registered ArchiveDeailBack. getRequestInterface builds the
 * Retrofit call from getMap(), and setParmarMap puts both fields into the map it is given.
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

import rx.Observable;

public class ArchiveDetailMode extends BaseDataMode {
    private String id;
    private String activetype;
    private ArchiveDeailBack archiveDeailBack;

    /**
     * If no listener is set, onLoadSuccess drops the response without telling anyone.
     */
    public void setArchiveDeailBack(ArchiveDeailBack archiveDeailBack) {
        this.archiveDeailBack = archiveDeailBack;
    }

    /**
     * id is sent under the key "id" and activetypes under "activetype".
     */
    public ArchiveDetailMode(Context context,String id,String activetypes){
        super(context);
        this.id=id;
        activetype=activetypes;
    }
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // Retrofit builds the implementation of introInterface; the map becomes form fields of a
        // POST.
        introInterface concernInterface = retrofit.create(introInterface.class);
        return concernInterface.getExample(getMap());
    }
    @Override
    public void setParmarMap(Map<String, String> map) {
        // Both values go in exactly as passed to the constructor, null included.
        map.put("id", id);
        map.put("activetype", activetype);
    }
    @Override
    public void onLoadSuccess(String success) {
        if (archiveDeailBack != null) {
            archiveDeailBack.archiveDetailSuccess(success);
        }
    }
    /**
     * Each map entry is sent as one url-encoded form field.
     */
    public interface introInterface {
        @FormUrlEncoded
        @POST("selectDetailsByid.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
    public interface ArchiveDeailBack{
        void archiveDetailSuccess(String success);
    }
}
