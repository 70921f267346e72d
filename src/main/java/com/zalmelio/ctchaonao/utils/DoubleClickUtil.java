/*
 * Treats a call within 2000 ms of the last accepted click as a fast click.
 */
package com.zalmelio.ctchaonao.utils;

public class DoubleClickUtil {

    private static long lastClickTime;
    static long lastClick = 0;
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A rejected click doesn't move lastClickTime. With calls at 0, 1500 and 2500 ms, only the
        // second returns true.
        if (time - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
