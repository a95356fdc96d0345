/*
 * Throttles clicks app-wide through one shared timestamp, guarded by the class lock.
 */
package com.alronix.future.libcommon.utils;

import android.os.SystemClock;

/**
 * 防重复点击
 */
public class ViewUtils {
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Starting at minus the interval makes the very first call pass even when elapsedRealtime is
     * still near zero.
     */
    private static long sLastClickTime = -MIN_CLICK_INTERVAL;

    /*距上次有效点击已过 MIN_CLICK_INTERVAL 时返回 true(本次有效)，过快时返回 false*/
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
