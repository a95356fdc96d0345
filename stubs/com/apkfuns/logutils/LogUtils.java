// Stand-in for LogUtils (not served): debug logging through android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object msg) {
        // Only String.valueOf of the message is logged here; the library formats collections,
        // bundles and similar objects and adds the caller's place.
        Log.d(TAG, String.valueOf(msg));
    }

    /** The callers pass a tag and then the message. */
    public static void d(String tag, Object... args) {
        StringBuilder msg = new StringBuilder();
        for (Object arg : args) {
            msg.append(msg.length() == 0 ? "" : " ").append(arg);
        }
        Log.d(tag, msg.toString());
    }
}
