package com.zego.zegoliveroom.callback;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public interface IZegoAVEngineCallback {
    void onAVEngineStart();

    void onAVEngineStop();
}
