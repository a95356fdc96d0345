/*
 * Singleton that encrypts request data: callers set the per-thread IV with setParame and then call
 * encrypt on the same thread, and sKey must be assigned before either runs.
 */
package com.alronix.future.libcommon.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求路径加密: AES/CBC/PKCS5Padding，密钥为 sKey(启动时由 native-lib 给出)，
 * 偏移量由 setParame 设置(每个线程各自一份: 各个请求在 okhttp 的线程上同时加密)，结果以十六进制输出以便放进 url 路径
 */
public class AES {
    public static String sKey;
    private static final AES INSTANCE = new AES();
    private final ThreadLocal<String> ivParameter = new ThreadLocal<>();

    private AES() {
    }

    public static AES getInstance() {
        return INSTANCE;
    }

    /*设置偏移量(16位)*/
    public void setParame(String ivParameter) {
        // Stored for the calling thread only, so encrypt on another thread does not see this IV.
        this.ivParameter.set(ivParameter);
    }

    public String encrypt(byte[] src) throws Exception {
        // A new Cipher is created per call, so concurrent calls share no cipher state.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES needs the key's UTF-8 bytes to be 16, 24 or 32 long and the IV to be 16 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sKey.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(ivParameter.get().getBytes("UTF-8")));
        // PKCS5 padding rounds up to whole 16-byte blocks and adds a full block when the input is
        // already aligned: 20 bytes become 32, and 16 bytes also become 32.
        byte[] encrypted = cipher.doFinal(src);
        StringBuilder hex = new StringBuilder(encrypted.length * 2);
        for (byte b : encrypted) {
            // b & 0xff turns the signed byte into 0..255 so negative bytes still print as two hex
            // digits, for example -1 as "ff"; the output is twice the ciphertext length.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
