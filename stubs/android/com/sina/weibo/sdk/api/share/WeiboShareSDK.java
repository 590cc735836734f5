// Stand-in for com.sina.weibo.sdk.api.share's WeiboShareSDK (the Weibo share SDK, a share service, not
// rebuilt): its API finds no Weibo app on the device, reports each request in a log line (tag
// "share-standin"), and hands a result that an intent carries (extras "_weibo_resp_errcode",
// "_weibo_resp_errstr", "_weibo_transaction") to the Response; nothing leaves the device.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.util.Log;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return -1;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return false;
            }

            @Override
            public boolean registerApp() {
                Log.i("share-standin", "Weibo registerApp " + appKey);
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
                    return false;
                }
                BaseResponse result = new BaseResponse();
                result.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
                result.errMsg = intent.getStringExtra("_weibo_resp_errstr");
                result.transaction = intent.getStringExtra("_weibo_transaction");
                response.onResponse(result);
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                Log.i("share-standin", "Weibo sendRequest " + request.getClass().getSimpleName()
                        + " transaction=" + request.transaction);
                return true;
            }
        };
    }
}
