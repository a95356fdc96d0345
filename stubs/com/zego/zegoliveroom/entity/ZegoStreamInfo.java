package com.zego.zegoliveroom.entity;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public class ZegoStreamInfo {
    public String userID;
    public String userName;
    public String streamID;
    public String extraInfo;
}
