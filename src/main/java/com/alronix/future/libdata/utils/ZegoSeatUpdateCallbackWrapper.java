/*
 * Abstract seat-update callback whose completion handler ignores the result code. Subclasses that
 * don't override it drop the outcome.
 */
package com.alronix.future.libdata.utils;

import com.zego.chatroom.callback.ZegoSeatUpdateCallback;
import com.zego.chatroom.manager.entity.ResultCode;

/**
 * 麦位操作回调, 调用方只覆写需要的部分
 */
public abstract class ZegoSeatUpdateCallbackWrapper implements ZegoSeatUpdateCallback {
    @Override
    public void onCompletion(ResultCode resultCode) {
    }
}
