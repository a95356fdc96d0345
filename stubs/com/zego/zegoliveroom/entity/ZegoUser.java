package com.zego.zegoliveroom.entity;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public class ZegoUser {
    public String userID;
    public String userName;
}
