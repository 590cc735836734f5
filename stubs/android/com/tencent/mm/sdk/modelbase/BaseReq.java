// Stand-in for com.tencent.mm.sdk.modelbase's BaseReq (the WeChat share SDK, a share service, not
// rebuilt): a request with its transaction id.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
