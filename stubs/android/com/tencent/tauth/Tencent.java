// Stand-in for com.tencent.tauth's Tencent (the QQ share SDK, a share service, not rebuilt): it
// takes a share request, reports it in a log line (tag "share-standin") and to the listener's
// onComplete with the request's Bundle; nothing leaves the device.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        report("shareToQQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        report("shareToQzone", params, listener);
    }

    /** No QQ screen runs here, so no result comes back: false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void report(String what, Bundle params, IUiListener listener) {
        Log.i("share-standin", what + " app=" + appId + " title=" + params.getString("title")
                + " targetUrl=" + params.getString("targetUrl") + " imageUrl=" + params.get("imageUrl"));
        if (listener != null) {
            listener.onComplete(params);
        }
    }
}
