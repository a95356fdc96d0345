package com.zego.zegoliveroom.entity;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
// (the app sends only big-room messages, so none of these is ever delivered)
public class ZegoRoomMessage {
}
