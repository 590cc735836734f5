// Stand-in for com.sina.weibo.sdk.api.share's IWeiboHandler (the Weibo share SDK, a share service, not
// rebuilt): Response is the callback that receives a share's result.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
