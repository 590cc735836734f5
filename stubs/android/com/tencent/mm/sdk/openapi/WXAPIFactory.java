// Stand-in for com.tencent.mm.sdk.openapi's WXAPIFactory (the WeChat share SDK, a share service,
// not rebuilt): its IWXAPI takes a request and reports it in a log line (tag "share-standin");
// nothing leaves the device.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.i("share-standin", "WeChat registerApp " + id);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                String line = "WeChat sendReq transaction=" + req.transaction;
                if (req instanceof SendMessageToWX.Req) {
                    SendMessageToWX.Req send = (SendMessageToWX.Req) req;
                    line += " scene=" + send.scene + " title=" + send.message.title
                            + " thumb=" + (send.message.thumbData == null ? 0 : send.message.thumbData.length) + "B";
                    if (send.message.mediaObject instanceof WXWebpageObject) {
                        line += " url=" + ((WXWebpageObject) send.message.mediaObject).webpageUrl;
                    }
                }
                Log.i("share-standin", line);
                return true;
            }
        };
    }
}
