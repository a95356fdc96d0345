package com.zego.chatroom.config;

import com.zego.zegoavkit2.audioprocessing.ZegoAudioReverbParam;

/**
 * Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo): a
 * reverb setting; the app only ever clears it (null), and the engine stand-in has no audio.
 */
public class ZegoChatroomAudioReverbConfig {

    /**
     * Always a fresh default parameter here; the library's config converts its own reverb
     * settings.
     */
    public ZegoAudioReverbParam convertToAudioReverbParam() {
        return new ZegoAudioReverbParam();
    }
}
