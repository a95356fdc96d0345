package com.zego.zegoliveroom.entity;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public class ZegoUserState {
    public String userID;
    public String userName;
    /** 1 added, 2 removed */
    public int updateFlag;
}
