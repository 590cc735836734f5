// Stand-in for com.tencent.mm.sdk.modelmsg's WXWebpageObject (the WeChat share SDK, a share
// service, not rebuilt): a shared web page.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
