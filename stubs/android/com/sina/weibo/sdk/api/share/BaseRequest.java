// Stand-in for com.sina.weibo.sdk.api.share's BaseRequest (the Weibo share SDK, a share service, not
// rebuilt): a request with its transaction id.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
