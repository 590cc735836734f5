// Stand-in for com.tencent.mm.sdk.openapi's IWXAPI (the WeChat share SDK, a share service, not
// rebuilt): the members the app calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
