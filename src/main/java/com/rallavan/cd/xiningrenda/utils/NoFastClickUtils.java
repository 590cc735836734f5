/*
 * Throttles clicks globally: a call within 1000 ms of the last accepted call returns true.
 * Rejected calls don't move the window, so clicks at 0, 500 and 1100 ms give false, true, false.
 */
package com.rallavan.cd.xiningrenda.utils;

public class NoFastClickUtils {
    private static long lastClickTime = 0;
    private static int spaceTime = 1000;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < spaceTime) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}
