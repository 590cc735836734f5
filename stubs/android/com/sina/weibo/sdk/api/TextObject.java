// Stand-in for com.sina.weibo.sdk.api's TextObject (the Weibo share SDK, a share service, not rebuilt):
// the text of a Weibo message.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
