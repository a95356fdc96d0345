/*
 * Immutable event carrier: code and value are fixed at construction and only read afterwards, so
 * one instance can be handed to many subscribers.
 */
package com.alronix.future.libcommon;

/**
 * EventBus 事件: code 区分事件，value 为携带的数据
 */
public class FutureEvent<T> {
    private int code;
    private T value;

    public FutureEvent(int code, T value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public T getValue() {
        return value;
    }
}
