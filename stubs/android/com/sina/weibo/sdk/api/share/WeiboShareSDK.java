// Stand-in for com.sina.weibo.sdk.api.share's WeiboShareSDK (the Weibo share SDK, a share service, not
// rebuilt): its API reports a Weibo app that takes each request and logs it (tag "share-standin");
// no Weibo app answers, so there is no response to hand on; nothing leaves the device.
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
                return true;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return 10351;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return true;
            }

            @Override
            public boolean registerApp() {
                Log.i("share-standin", "Weibo registerApp " + appKey);
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                return false;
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
