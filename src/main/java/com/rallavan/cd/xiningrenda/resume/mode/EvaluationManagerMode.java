/*
 * Requests the user's evaluation records from selectRecordByYear.json, sending only the login
 * token and a fixed "more" value of "1". The token is read from the "user_login_file" preferences
 * each time the map is filled. The map is logged without the token, and a successful response goes
 * as raw text to EvaluationManagerBack.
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

public class EvaluationManagerMode extends BaseDataMode {

    private EvaluationManagerBack evaluationManagerBack;

    public void setEvaluationManagerBack(EvaluationManagerBack evaluationManagerBack) {
        this.evaluationManagerBack = evaluationManagerBack;
    }

    /**
     * Takes no query values, because every field it sends is either the stored token or a
     * constant.
     */
    public EvaluationManagerMode(Context context) {
        super(context);

    }
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }
    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file",Context.MODE_PRIVATE,"token"));
        // Always the literal "1"; nothing in this class changes it.
        map.put("more", "1");
        // log without the session token
        Map<String, String> logMap = new HashMap<String, String>(map);
        logMap.remove("token");
        LogUtil.i("info","---------------map-----"+logMap.toString());
    }
    @Override
    public void onLoadSuccess(String success) {
        // If no listener is set, the response is dropped here.
        if (evaluationManagerBack != null) {
            evaluationManagerBack.evaluationManagerSuccess(success);
        }
    }
    public interface introInterface {
        @FormUrlEncoded
        @POST("selectRecordByYear.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
    public interface EvaluationManagerBack{
        void evaluationManagerSuccess(String success);
    }
}
