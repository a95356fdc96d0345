/*
 * Helpers for request signing, providing a timestamp, a random number, an MD5 hex digest and the
 * device id, with the Application as context.
 */
package com.alronix.future.libcommon.utils;

import android.content.Context;

import com.alronix.future.libcommon.BaseApplication;

import java.security.MessageDigest;
import java.util.Random;

/**
 * 请求签名等基础工具
 */
public class BaseUtil {
    /**
     * One shared Random, which is thread-safe.
     */
    private static final Random RANDOM = new Random();

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    /*毫秒时间戳*/
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /*随机数*/
    public static String getOnce() {
        // nextInt(900000) gives 0..899999, so the result is always six digits, from 100000 to
        // 999999.
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    /*签名: md5(小写十六进制)*/
    public static String getSign(String content) {
        try {
            // MD5 yields 16 bytes, which become a 32-character lowercase hex string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked failures are rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /*设备标识*/
    public static String getIMEI() {
        // Requires BaseApplication to have been created; otherwise getContext returns null.
        return DeviceIdUtil.getDeviceId(getContext());
    }
}
