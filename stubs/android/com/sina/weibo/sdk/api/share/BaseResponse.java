// Stand-in for com.sina.weibo.sdk.api.share's BaseResponse (the Weibo share SDK, a share service, not
// rebuilt): the result of a share, by WBConstants.ErrorCode.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}
