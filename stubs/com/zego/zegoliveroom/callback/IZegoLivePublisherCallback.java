package com.zego.zegoliveroom.callback;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public interface IZegoLivePublisherCallback {
    /** stateCode 0: the stream is published */
    void onPublishStateUpdate(int stateCode, String streamID);
}
