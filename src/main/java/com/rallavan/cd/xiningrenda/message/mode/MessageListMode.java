/*
 * Requests the user's messages. BaseDataMode builds the form from setParmarMap, here only the
 * saved token, and posts it to findnewslist.json through the Retrofit interface below. On HTTP 200
 * it passes the raw body to the MessageListBack set beforehand. Failures take BaseDataMode's
 * default path of a log line and a toast.
 */
package com.rallavan.cd.xiningrenda.message.mode;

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
 * 我的消息: the user's messages; the server marks the ones it lists as read.
 */
public class MessageListMode extends BaseDataMode {
    private MessageListBack messageListBack;

    public MessageListMode(Context context) {
        super(context);
    }

    public void setMessageListBack(MessageListBack messageListBack) {
        this.messageListBack = messageListBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        // getMap runs setParmarMap at this point, so the token is read from preferences when the
        // request is made, not at construction.
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is read from the user_login_file preferences under the key token.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
    }

    @Override
    public void onLoadSuccess(String success) {
        // With no callback set, the body is dropped without notice.
        if (messageListBack != null) {
            messageListBack.messageListSuccess(success);
        }
    }

    public interface MessageListBack {
        void messageListSuccess(String success);
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("findnewslist.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
