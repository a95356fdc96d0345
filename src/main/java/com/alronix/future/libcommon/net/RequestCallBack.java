package com.alronix.future.libcommon.net;

/**
 * Description: 请求成功时，返回跟新ui
 */
public interface RequestCallBack<T> {
    /**
     * 请求成功时调用的
     */
    void onSuccess(T t);
}
