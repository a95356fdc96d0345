/*
 * Holds an integer code and a message, both set once in the constructor with no setters;
 * RESULT_CODE_SUCCESS is a shared instance with code 0.
 */
package com.zego.chatroom.manager.entity;

/**
 * 结果码
 */
public final class ResultCode {
    public final static ResultCode RESULT_CODE_SUCCESS = new ResultCode(0, "success");

    private int mCode;
    private String mMsg;

    public ResultCode(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    /**
     * 是否成功
     */
    public boolean isSuccess() {
        // Only code 0 counts as success, so every other value, including the negative player
        // reasons, is a failure.
        return mCode == 0;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    @Override
    public String toString() {
        return "ResultCode{" +
                "mCode=" + mCode +
                ", mMsg='" + mMsg + '\'' +
                '}';
    }
}
