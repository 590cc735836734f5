// Stand-in for com.sina.weibo.sdk.constant's WBConstants (the Weibo share SDK, a share service, not
// rebuilt): the result codes of a share.
package com.sina.weibo.sdk.constant;

public class WBConstants {

    public static final class ErrorCode {
        public static final int ERR_OK = 0;
        public static final int ERR_CANCEL = 1;
        public static final int ERR_FAIL = 2;
    }
}
