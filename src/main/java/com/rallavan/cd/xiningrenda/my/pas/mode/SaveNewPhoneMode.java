/*
 * Saves a new phone number by posting it to saveUserNewCode with a verification code and the
 * stored tokenU value, then forwards the response text to its nested ModifyPasWrodBack. The number
 * and the code are fixed in the constructor; the token is read when the form map is filled. That
 * listener type shares its name with the one in ModifyPasswordMode but is a separate type, so a
 * listener must implement SaveNewPhoneMode.ModifyPasWrodBack.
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
 * 保存手机号码
 */
public class SaveNewPhoneMode extends BaseDataMode {
    private ModifyPasWrodBack modifyPasWrodBack;
    private String usercode = "";
    private String code = "";

    /**
     * usercodes holds the new number, which is sent under the key newusercode rather than
     * usercode.
     */
    public SaveNewPhoneMode(Context context, String usercodes, String codes) {
        super(context);
        usercode = usercodes;
        code = codes;
    }

    public void setModifyPasWrodBack(ModifyPasWrodBack modifyPasWrodBack) {
        this.modifyPasWrodBack = modifyPasWrodBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("newusercode", usercode);
        map.put("code", code);
        // This request uses the tokenU preference key, not the token key used by the points,
        // collection and settings requests.
        map.put("tokenU", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "tokenU"));
        // Only the parameter names are logged; the values include the token and verification code
        LogUtil.i("info","-------------------map="+map.keySet().toString());


    }

    @Override
    public void onLoadSuccess(String success) {
        // If no listener is set, the save result is silently dropped; there is no error callback.
        if (modifyPasWrodBack != null) {
            modifyPasWrodBack.modifyPasSuccess(success);
        }
    }

    public interface ModifyPasWrodBack {
        void modifyPasSuccess(String success);
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("saveUserNewCode")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
