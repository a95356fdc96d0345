package com.alronix.future.libcommon.net;

/**
 * Description: 请求成功或失败时，返回跟新ui
 */
public interface RequestMultiplyCallBack<T> extends RequestCallBack<T> {

    /**
     * 请求失败时调用方法的调用
     */
    void onFail(ApiException e);
}
