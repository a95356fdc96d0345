/*
 * Generic response envelope in which T is the payload type.
 * ExceptionEngine.handleException(BaseResult) turns its status and msg into an ApiException.
 */
package com.alronix.future.libcommon.net;

/**
 * 服务端返回的统一结构: status 为业务码(见 ApiConstants.Server)，msg 为提示，data 为数据
 */
public class BaseResult<T> {
    private int status;
    private String msg;
    private int msgCode;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
