// Stand-in for com.sina.weibo.sdk.api's WeiboMessage (the Weibo share SDK, a share service, not rebuilt):
// a message of one object.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
