package com.rallavan.cd.xiningrenda.utils;

public class StringUtils {

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
