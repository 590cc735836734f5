package com.rallavan.cd.xiningrenda.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringDate() {
        return new SimpleDateFormat(PATTERN).format(new Date());
    }

    /**
     * Both times are "yyyy-MM-dd HH:mm:ss". True when a is not later than b: a begin time equal to
     * now is accepted, and an end time equal to the begin time is rejected ("必须大于"). False if
     * either cannot be parsed.
     */
    public static boolean isABeforeB2(String a, String b) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN);
        try {
            return !format.parse(a).after(format.parse(b));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
