/*
 * Posts a form request to findEbook.json and hands the raw reply text to whoever registered an
 * EBookBack. getRequestInterface builds the call from getMap(), setParmarMap fills that form with
 * the saved login token, and onLoadSuccess forwards the reply unparsed, so the listener must read
 * body.data.syspath itself.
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

/**
 * 电子书: where the deputies' e-book lies on the server (body.data.syspath).
 */
public class EBookMode extends BaseDataMode {
    private EBookBack eBookBack;

    public EBookMode(Context context) {
        super(context);
    }

    public void setEBookBack(EBookBack eBookBack) {
        this.eBookBack = eBookBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is read from the private preferences file user_login_file under the key
        // "token". It is the only field this request sends.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
    }

    @Override
    public void onLoadSuccess(String success) {
        // With no EBookBack set, the reply is dropped without any notice.
        if (eBookBack != null) {
            eBookBack.eBookSuccess(success);
        }
    }

    public interface EBookBack {
        void eBookSuccess(String success);
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("findEbook.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
