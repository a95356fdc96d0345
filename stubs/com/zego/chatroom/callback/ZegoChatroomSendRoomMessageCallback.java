package com.zego.chatroom.callback;

import com.zego.chatroom.entity.ZegoChatroomMessage;
import com.zego.chatroom.manager.entity.ResultCode;

// Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo).
public interface ZegoChatroomSendRoomMessageCallback {
    /** message is null on failure */
    void onSendRoomMessage(ResultCode resultCode, ZegoChatroomMessage message);
}
