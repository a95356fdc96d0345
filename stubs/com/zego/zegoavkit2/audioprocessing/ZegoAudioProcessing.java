package com.zego.zegoavkit2.audioprocessing;

// Stand-in for Zego's LiveRoom SDK (not served; see com.zego.zegoliveroom.ZegoLiveRoom).
// Voice effects of the native engine: the stand-in has no audio to process.
public final class ZegoAudioProcessing {
    /**
     * Reports success every time, though nothing is applied, unlike the SDK's native call, which
     * returns whether the effect could be set.
     */
    public static boolean enableReverb(boolean enable, ZegoAudioReverbMode mode) {
        return true;
    }

    public static boolean setReverbParam(ZegoAudioReverbParam param) {
        return true;
    }

    public static boolean enableVirtualStereo(boolean enable, int angle) {
        return true;
    }

    public static boolean setVoiceChangerParam(float param) {
        return true;
    }
}
