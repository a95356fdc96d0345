/*
 * Writes debug messages to Logcat under the tag "news".
 */
package com.zalvabex.news.util;

import android.util.Log;

public class Logger {
    public static void debug(String msg) {
        Log.d("news", msg);
    }
}
