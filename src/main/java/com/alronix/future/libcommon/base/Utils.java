package com.alronix.future.libcommon.base;

/**
 * 基础校验
 */
public class Utils {
    /**
     * Returns its argument so the check can sit inline in an assignment; null throws a
     * NullPointerException with no message.
     */
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
