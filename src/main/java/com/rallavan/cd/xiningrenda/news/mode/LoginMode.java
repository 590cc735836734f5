/*
 * Sends a login request. The user code and password given to the constructor are put into the form
 * map and posted to userLogin.json. The raw response string then goes to a LogonBack listener. The
 * listener must be set before the response arrives; otherwise onLoadSuccess discards it.
 */
package com.rallavan.cd.xiningrenda.news.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class LoginMode extends BaseDataMode {

    private String userName, userPas;

    private LoginMode.LogonBack logonBack;

    public void setLogonBack(LogonBack logonBack) {
        this.logonBack = logonBack;
    }

    /**
     * The credentials are only stored here; they reach the form map when setParmarMap runs.
     */
    public LoginMode(Context mContext, String userName, String userPas) {
        super(mContext);
        this.userName = userName;
        this.userPas = userPas;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface builder = retrofit.create(introInterface.class);
        return builder.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // These keys are the form field names posted to userLogin.json.
        map.put("usercode", userName);
        map.put("password", userPas);
        // only the parameter names are logged, never the credentials
        LogUtil.i("info", "---------------map=" + map.keySet().toString());
    }

    /**
     * Passes the response on unparsed, so the listener has to interpret success or failure itself.
     */
    @Override
    public void onLoadSuccess(String tString) {
        if (logonBack != null) {
            logonBack.loginSuccess(tString);
        }
    }

    public interface LogonBack {
        void loginSuccess(String response);
    }

    public interface introInterface {

        @POST("userLogin.json")
        @FormUrlEncoded
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> parmarter);
    }
}
