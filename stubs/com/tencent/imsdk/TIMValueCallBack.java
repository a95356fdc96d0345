// Stand-in for Tencent IM SDK (com.tencent.imsdk, native-only): callback of an operation with a result.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
