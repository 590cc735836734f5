// Stand-in for com.sina.weibo.sdk.api's BaseMediaObject (the Weibo share SDK, a share service, not
// rebuilt): what a Weibo message carries.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
