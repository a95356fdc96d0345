package com.zego.chatroom.callback;

import com.zego.chatroom.manager.entity.ResultCode;

// Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo).
public interface ZegoChatroomSendCustomCmdCallback {
    void onSendCustomCmd(ResultCode resultCode);
}
