package com.alronix.future.libcommon.net;

/**
 * 包装一个可能为空的值，使其能在 Rx 流中传递
 */
public class OptionT<T> {
    /**
     * Public, mutable and possibly null, so readers test t rather than the wrapper.
     */
    public T t;

    public OptionT(T t) {
        this.t = t;
    }
}
