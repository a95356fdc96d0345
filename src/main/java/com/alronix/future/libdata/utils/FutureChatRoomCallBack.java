/*
 * Extends the Zego chatroom callback with one extra method, onLoadOk.
 */
package com.alronix.future.libdata.utils;

import com.zego.chatroom.callback.ZegoChatroomCallback;

/**
 * 直播通一些回调这边重写
 */
public interface FutureChatRoomCallBack extends ZegoChatroomCallback {
    void onLoadOk();
}
