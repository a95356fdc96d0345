package com.zego.zegoliveroom.callback.reliablemessage;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public interface IZegoSendReliableMessageCallback {
    void onSendReliableMessage(int errorCode, String roomID, String type, long latestSeq);
}
