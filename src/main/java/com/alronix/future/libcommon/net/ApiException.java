/*
 * Checked exception handed to the UI, built by ExceptionEngine from server results or thrown
 * errors.
 */
package com.alronix.future.libcommon.net;

/**
 * 交给界面的请求异常: code 为业务码或网络错误码，tag 标明是哪个请求
 */
public class ApiException extends Exception {
    private int code;
    private String msg;
    private String tag;

    public ApiException(Throwable throwable, int code, String msg) {
        // super(msg, throwable) makes getMessage equal msg and keeps the original error as the
        // cause, which is null for server results.
        super(msg, throwable);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTag() {
        return tag;
    }

    /**
     * tag stays null until it is set here, because the constructor never fills it.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }
}
