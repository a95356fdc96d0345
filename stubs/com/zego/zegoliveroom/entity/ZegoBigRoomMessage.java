package com.zego.zegoliveroom.entity;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public class ZegoBigRoomMessage {
    public String content;
    public String fromUserID;
    public String fromUserName;
    public String messageID;
    public int messageType;
}
