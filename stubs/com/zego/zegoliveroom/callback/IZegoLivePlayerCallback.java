package com.zego.zegoliveroom.callback;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public interface IZegoLivePlayerCallback {
    /** stateCode 0: the stream is playing */
    void onPlayStateUpdate(int stateCode, String streamID);
}
