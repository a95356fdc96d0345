package com.zego.chatroom.manager.log;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * Stand-in for the missing log helper of Zego's chatroom library (com.zego.chatroom outside .demo):
 * writes to logcat; a message with arguments is a String.format pattern. Verbose lines show only
 * at ZegoLogManager's verbose level.
 */
public final class ZLog {

    public static void v(String tag, String format, Object... args) {
        if (ZegoLogManager.getInstance().isVerbose()) {
            Log.v(tag, format(format, args));
        }
    }

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    public static void printStackTrace(Throwable throwable) {
        Log.e("ZLog", Log.getStackTraceString(throwable));
    }

    private static String format(String format, Object... args) {
        if (args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format + " " + java.util.Arrays.toString(args);
        }
    }
}
