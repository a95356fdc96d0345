package com.zego.zegoliveroom.callback.reliablemessage;

import com.zego.zegoliveroom.entity.ZegoReliableMessage;
import com.zego.zegoliveroom.entity.ZegoReliableMessageInfo;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public interface IZegoReliableMessageCallback {
    void onRecvReliableMessage(String roomID, ZegoReliableMessage message);

    void onUpdateReliableMessageInfo(String roomID, ZegoReliableMessageInfo[] infos);
}
