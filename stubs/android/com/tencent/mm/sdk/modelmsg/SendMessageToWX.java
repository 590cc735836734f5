// Stand-in for com.tencent.mm.sdk.modelmsg's SendMessageToWX (the WeChat share SDK, a share
// service, not rebuilt): the share request and its scenes.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
