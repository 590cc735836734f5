/*
 * Submits one reply to a suggestion by posting form fields to adviceinreply. The fields are two
 * login tokens read from the "user_login_file" shared preferences plus six values given to the
 * constructor. A copy of the map without the tokens is logged. On success, the raw response string
 * is handed to FeedSuggestBack when one is set.
 */
package com.rallavan.cd.xiningrenda.suggest.mode;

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

public class FeedBackMode extends BaseDataMode {
    /**
     * These six values are set only in the constructor and are sent unchanged under keys of the
     * same names.
     */
    private String adviceid;
    private String doid;
    private String unitrole;
    private String replydetails;
    private String replyreason;
    private String communicate;
    public interface introInterface {

        //提交答复
        @FormUrlEncoded
        @POST("adviceinreply")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);

    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface api = retrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // Both tokens are read each time setParmarMap runs, not at construction, so they reflect
        // what is stored then.
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file", Context.MODE_PRIVATE,"token"));
        map.put("tokenU", SharedPfUtils.getDatas(mContext,"user_login_file", Context.MODE_PRIVATE,"tokenU"));
        map.put("adviceid",adviceid);
        map.put("doid", doid);
        map.put("unitrole", unitrole);
        map.put("replydetails", replydetails);
        map.put("replyreason", replyreason);
        map.put("communicate", communicate);
        // tokens are kept out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        logMap.remove("tokenU");
        LogUtil.i("info","---------------------------map="+logMap.toString());
    }

    public FeedBackMode(Context context, String adviceid, String doid, String unitrole, String replydetails,String replyreason,String communicate) {
        super(context);
        this.adviceid=adviceid;
        this.doid=doid;
        this.unitrole=unitrole;
        this.replydetails=replydetails;
        this.replyreason=replyreason;
        this.communicate=communicate;

    }

    @Override
    public void onLoadSuccess(String value) {
        // With no listener registered, a successful reply result is silently ignored.
        if (mFeedSuggestBack!=null){
            mFeedSuggestBack.feedSuggestSuccess(value);
        }
    }


    /**
     * The single receiver of the success value, replaced by each call to the setter.
     */
    private FeedSuggestBack mFeedSuggestBack;

    public void setFeedSuggestBack(FeedSuggestBack feedSuggestBack) {
        mFeedSuggestBack = feedSuggestBack;
    }

    public interface FeedSuggestBack {
        void feedSuggestSuccess(String value);

    }

}
