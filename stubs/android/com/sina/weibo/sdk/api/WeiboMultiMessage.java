// Stand-in for com.sina.weibo.sdk.api's WeiboMultiMessage (the Weibo share SDK, a share service, not
// rebuilt): a message of text and picture.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
