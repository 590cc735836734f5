/*
 * Submits a password change to modipassMessVer.json with the account code, a verification code and
 * the new password, and passes the response text to ModifyPasWrodBack. All three values are fixed
 * at construction, so trying again with different input needs a new instance. Nothing is read from
 * preferences, so no stored login token is needed.
 */
package com.rallavan.cd.xiningrenda.my.pas.mode;

import android.content.Context;

import com.rallavan.cd.xiningrenda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 修改密码
 */
public class ModifyPasswordMode extends BaseDataMode {
    private ModifyPasWrodBack modifyPasWrodBack;
    private String newpassword = "";
    private String usercode = "";
    private String code = "";

    /**
     * The constructor arguments replace the empty-string defaults. A null argument is stored as
     * null, and Retrofit rejects null values in a FieldMap when it builds the request.
     */
    public ModifyPasswordMode(Context context, String newpasswords, String usercodes, String codes) {
        super(context);
        newpassword = newpasswords;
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
        // The form sends exactly three fields, keyed usercode, code and newpassword.
        map.put("usercode", usercode);
        map.put("code", code);
        map.put("newpassword", newpassword);


    }

    @Override
    public void onLoadSuccess(String success) {
        // Without a listener the result is discarded.
        if (modifyPasWrodBack != null) {
            modifyPasWrodBack.modifyPasSuccess(success);
        }
    }

    public interface ModifyPasWrodBack {
        void modifyPasSuccess(String success);
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("modipassMessVer.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
