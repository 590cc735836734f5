// Stand-in for com.sina.weibo.sdk.api.share's SendMultiMessageToWeiboRequest (the Weibo share SDK, a
// share service, not rebuilt): the request of a text-and-picture message.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
