package com.zego.chatroom.callback;

import com.zego.chatroom.entity.ZegoChatroomUser;

// Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo).
public interface ZegoChatroomCMDCallback {
    void onRecvCustomCommand(String command, ZegoChatroomUser fromUser);
}
