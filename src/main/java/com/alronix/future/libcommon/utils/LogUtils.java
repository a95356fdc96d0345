/*
 * Sends a debug log line, printing a null message as "null".
 */
package com.alronix.future.libcommon.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
