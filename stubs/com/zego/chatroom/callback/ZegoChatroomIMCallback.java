package com.zego.chatroom.callback;

import com.zego.chatroom.entity.ZegoChatroomMessage;
import com.zego.chatroom.entity.ZegoChatroomUser;

// Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo).
public interface ZegoChatroomIMCallback {
    void onRecvRoomMessage(ZegoChatroomMessage[] messages);

    void onOnlineCountUpdate(int count);

    void onUserJoin(ZegoChatroomUser[] users);

    void onUserLeave(ZegoChatroomUser[] users);
}
