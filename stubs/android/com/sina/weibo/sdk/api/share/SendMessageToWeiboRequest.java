// Stand-in for com.sina.weibo.sdk.api.share's SendMessageToWeiboRequest (the Weibo share SDK, a share
// service, not rebuilt): the request of a one-object message.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;
}
