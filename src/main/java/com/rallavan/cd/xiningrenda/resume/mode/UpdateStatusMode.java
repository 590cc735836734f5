/*
 * Sends a new status for one record to updateStatus.json and forwards the raw response text to an
 * UpdateStatusBack listener. The record id and the status are fixed at construction. setParmarMap
 * adds them, along with the saved login token, to the form-field map, and getRequestInterface
 * builds the Retrofit POST from the inherited getMap(). Because of this, each instance carries one
 * status change, and a different change needs a new instance. If no listener was set, the response
 * is discarded.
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

public class UpdateStatusMode extends BaseDataMode {
    private UpdateStatusBack updateStatusBack;

    public void setUpdateStatusBack(UpdateStatusMode.UpdateStatusBack updateStatusBack) {
        this.updateStatusBack = updateStatusBack;
    }

    private String resuactiveid;
    private String status;

    public UpdateStatusMode(Context context, String resuactiveid, String status) {
        super(context);
        this.resuactiveid = resuactiveid;
        this.status = status;
    }

    @Override
    public rx.Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("resuactiveid", resuactiveid);
        // The token is taken from the "user_login_file" preferences when the map is built, not at
        // construction.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
        map.put("status", status);
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "-----------map-" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String success) {
        if (updateStatusBack != null) {
            updateStatusBack.updateStatusSuccess(success);
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("updateStatus.json")
        rx.Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface UpdateStatusBack {
        void updateStatusSuccess(String json);
    }
}
