/*
 * Requests a code from modifyUsercode by posting the account code together with the stored tokenU
 * value, then passes the response text to SendCodeBack. Its listener has the same name and shape
 * as the one in SendCodeMode but is its own nested type. Unlike SendCodeMode, this request depends
 * on a tokenU having been stored.
 */
package com.rallavan.cd.xiningrenda.my.pas.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;
import com.rallavan.cd.xiningrenda.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 获取验证码
 */
public class SendPhoneCodeMode extends BaseDataMode {
    private SendCodeBack sendCodeBack;
    private String usercode = "";

    public SendPhoneCodeMode(Context context, String usercodes) {
        super(context);
        // The account code is fixed here, so another number needs a new instance.
        usercode = usercodes;
    }


    public void setSendCodeBack(SendCodeBack sendCodeBack) {
        this.sendCodeBack = sendCodeBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("usercode", usercode);
        // Read from the user_login_file preferences when the map is filled. This is the same
        // tokenU key that SaveNewPhoneMode sends.
        map.put("tokenU", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "tokenU"));
        // Only the parameter names are logged; the values include the token
        LogUtil.i("info","-------------------map="+map.keySet().toString());
    }

    @Override
    public void onLoadSuccess(String success) {
        if (sendCodeBack != null) {
            // Without a listener, the response is ignored.
            sendCodeBack.getSendCodeSuccess(success);
        }
    }

    public interface SendCodeBack {
        void getSendCodeSuccess(String success);
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("modifyUsercode")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
