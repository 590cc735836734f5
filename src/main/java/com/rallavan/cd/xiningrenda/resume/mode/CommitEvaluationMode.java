/*
 * Posts self-assessment data held in "sfs" to createSelfAssessForm.json, together with the token
 * and tokenU values from the "user_login_file" preferences. The request map is logged with both
 * tokens removed, and a successful response goes as raw text to CommitEvaluationBack. No error
 * callback is defined here.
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

import rx.Observable;

public class CommitEvaluationMode extends BaseDataMode {

    private CommitEvaluationBack commitEvaluationBack;
    private String sfs;

    public void setCommitEvaluationBack(CommitEvaluationBack commitEvaluationBack) {
        this.commitEvaluationBack = commitEvaluationBack;
    }

    /**
     * sfs is sent unchanged under the key "sfs".
     */
    public CommitEvaluationMode(Context context,String sfs){
        super(context);
        this.sfs=sfs;
    }
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }
    @Override
    public void setParmarMap(Map<String, String> map) {
        // Both tokens are read fresh from the same preferences file each time the map is built.
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file",Context.MODE_PRIVATE,"token"));
        map.put("sfs", sfs);
        map.put("tokenU", SharedPfUtils.getDatas(mContext,"user_login_file",Context.MODE_PRIVATE,"tokenU"));
        // log without the session tokens
        Map<String, String> logMap = new HashMap<String, String>(map);
        logMap.remove("token");
        logMap.remove("tokenU");
        LogUtil.i("info","---------------map-----"+logMap.toString());
    }
    @Override
    public void onLoadSuccess(String success) {
        // When no listener has been set, the response is ignored.
        if (commitEvaluationBack != null) {
            commitEvaluationBack.commitEvaluationSuccess(success);
        }
    }
    public interface introInterface {
        @FormUrlEncoded
        @POST("createSelfAssessForm.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
    public interface CommitEvaluationBack{
        void commitEvaluationSuccess(String success);
    }
}
