package com.zego.chatroom.callback;

import com.zego.chatroom.manager.entity.ResultCode;

// Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo).
public interface ZegoSeatUpdateCallback {
    void onCompletion(ResultCode resultCode);
}
