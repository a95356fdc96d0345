package com.zego.zegoavkit2.audioprocessing;

// Stand-in for Zego's LiveRoom SDK (not served; see com.zego.zegoliveroom.ZegoLiveRoom).
public enum ZegoAudioReverbMode {
    SOFT_ROOM
}
