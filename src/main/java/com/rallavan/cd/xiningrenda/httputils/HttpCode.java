/*
 * Holds the network constants: server base addresses read once from the system property
 * xiningrenda.server, the response status key and its success value, load-mode codes for list
 * screens, and page sizes.
 */
package com.rallavan.cd.xiningrenda.httputils;

public class HttpCode {

    /**
     * 基地址
     */
    public static final String URL = System.getProperty("xiningrenda.server", "https://www.portal.example:8443") + "/mobileApi/";
    /**
     * Uses the same base as URL but without the /mobileApi/ suffix, so image paths are appended
     * straight to the server root.
     */
    public static final String IMG_URL = System.getProperty("xiningrenda.server", "https://www.portal.example:8443");
    /**
     * 内容
     */
    public static final String RESULT = "Data";

    public static final int NORMAL_LOAD=0;
    public static final int PULL_DOWN_LOAD=1;
    public static final int PULL_UP_LOAD=2;
    public static final int PULL_UP_CHUSHIHUA=-1;

    public static final String STATUS_CODE="code";
    public static final String SUCCEED="1";
    //每页需要的数量
    public static final int PAGE_SIZE = 10;
    public static final int PAGE_SIZE2 = 1;

    /**
     * 公用分享地址
     */
    public static final String SHARE_URL = System.getProperty("xiningrenda.server", "https://www.portal.example:8443");
}
