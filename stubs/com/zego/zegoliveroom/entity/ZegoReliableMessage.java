package com.zego.zegoliveroom.entity;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public class ZegoReliableMessage {
    public String type;
    public long latestSeq;
    public String content;
    public String fromUserId;
    public String fromUserName;
    public long sendTime;
}
