package com.zego.chatroom.config;

/**
 * Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo): the
 * audio capture and codec settings that ZegoChatroom hands to the engine before login.
 */
public class ZegoChatroomLiveConfig {

    private static final int[] PROFILE_BITRATES = {24000, 48000, 128000};
    private static final int[] PROFILE_CHANNELS = {1, 1, 2};

    public boolean mEnableANS = true;
    public boolean mEnableAGC = true;
    private int mBitrate = PROFILE_BITRATES[1];
    private int mAudioChannelCount = PROFILE_CHANNELS[1];
    /** The engine's general mode (2); changing it makes ZegoChatroom rebuild the engine. */
    private int mAudioDeviceMode = 2;

    /**
     * @param profile 0 speech (24 kbps mono), 1 standard (48 kbps mono), 2 music (128 kbps stereo);
     *                other values keep the standard one
     */
    public static ZegoChatroomLiveConfig liveConfigOfProfile(int profile) {
        ZegoChatroomLiveConfig config = new ZegoChatroomLiveConfig();
        if (profile >= 0 && profile < PROFILE_BITRATES.length) {
            config.mBitrate = PROFILE_BITRATES[profile];
            config.mAudioChannelCount = PROFILE_CHANNELS[profile];
        }
        return config;
    }

    public int getBitrate() {
        return mBitrate;
    }

    public int getAudioChannelCount() {
        return mAudioChannelCount;
    }

    public int getAudioDeviceMode() {
        return mAudioDeviceMode;
    }

    public boolean isEnableDTX() {
        return false;
    }

    public boolean isEnableVAD() {
        return false;
    }

    public boolean isEnableTrafficControl() {
        return true;
    }

    public boolean isEnableAECWhenHeadsetDetected() {
        return false;
    }

    /** 0: normal latency */
    public int getLatencyMode() {
        return 0;
    }

    public boolean isPreferPlayUltraSource() {
        return false;
    }

    @Override
    public String toString() {
        return "ZegoChatroomLiveConfig{bitrate=" + mBitrate + ", channels=" + mAudioChannelCount
                + ", audioDeviceMode=" + mAudioDeviceMode + ", ANS=" + mEnableANS + ", AGC=" + mEnableAGC + '}';
    }
}
