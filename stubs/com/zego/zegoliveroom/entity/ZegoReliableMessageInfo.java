package com.zego.zegoliveroom.entity;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public class ZegoReliableMessageInfo {
    public String type;
    public long latestSeq;
}
