/*
 * Builds absolute addresses by putting HttpCode.URL (for API calls) or HttpCode.IMG_URL (for
 * images) in front of a relative path, with no separator added.
 */
package com.rallavan.cd.xiningrenda.httputils;

public class RequestUtil {
    public static String getRequestUrl(String url){
        StringBuffer buf = new StringBuffer();
        buf.append(HttpCode.URL);
        buf.append(url);
        return buf.toString();
    }
    public static String getImgUrl(String url){
        StringBuffer buf = new StringBuffer();
        buf.append(HttpCode.IMG_URL);
        buf.append(url);
        return buf.toString();
    }
}
