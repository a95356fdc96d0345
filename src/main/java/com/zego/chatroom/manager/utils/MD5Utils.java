/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or an empty
 * string when the input is empty or MD5 is unavailable.
 */
package com.zego.chatroom.manager.utils;

import android.text.TextUtils;

import com.zego.chatroom.manager.log.ZLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 取 MD5 工具类
 */
public final class MD5Utils {
    /**
     * 取字符串的md5
     *
     * @param src 源字符串
     * @return MD5，src 为空或出错时返回空字符串
     */
    public static String md5(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md5 = digest.digest(src.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                // Masking with 0xFF turns negative bytes into 0..255, so -1 becomes 255 and prints
                // as ff.
                String tmp = Integer.toHexString(0xFF & b);
                // Pads one-digit values so each byte takes exactly two characters; for example, 10
                // gives a, which becomes 0a.
                if (tmp.length() == 1) {
                    sb.append("0");
                }
                sb.append(tmp);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            ZLog.printStackTrace(e);
        }
        return "";
    }
}
