package com.zego.zegoliveroom.callback;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
