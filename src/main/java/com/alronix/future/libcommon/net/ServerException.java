/*
 * Unchecked, so it can be thrown from inside stream operators without being declared;
 * ExceptionEngine copies its code and msg into an ApiException.
 */
package com.alronix.future.libcommon.net;

/**
 * 服务端返回非成功状态时的异常
 */
public class ServerException extends RuntimeException {
    private int code;
    private String msg;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
