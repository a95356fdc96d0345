/*
 * Carries the playback settings for one sound: left and right volume ratios, priority, number and
 * rate, with fixed defaults of priority 1, number 0 and rate 1, and only defaultConfig sets the
 * volumes, from the device's music stream.
 */
package com.zego.chatroom.demo.sound;

import android.content.Context;
import android.media.AudioManager;

/**
 * 音效播放参数：左右声道音量、优先级、循环次数(0 为不循环)、速率
 */
public class PlayConfig {
    private float leftVolumnRatio;
    private float rightVolumnRatio;
    private int priority = 1;
    private int number = 0;
    private float rate = 1f;

    /**
     * 左右声道取当前媒体音量占最大音量的比例
     */
    public static PlayConfig defaultConfig(Context context) {
        PlayConfig config = new PlayConfig();
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A zero maximum would divide by zero, so full volume 1 is used instead; for example,
        // volume 5 of max 15 gives about 0.33 on both channels.
        float ratio = max > 0 ? (float) am.getStreamVolume(AudioManager.STREAM_MUSIC) / max : 1f;
        config.leftVolumnRatio = ratio;
        config.rightVolumnRatio = ratio;
        return config;
    }

    public float getLeftVolumnRatio() {
        return leftVolumnRatio;
    }

    public float getRightVolumnRatio() {
        return rightVolumnRatio;
    }

    public int getPriority() {
        return priority;
    }

    public int getNumber() {
        return number;
    }

    public float getRate() {
        return rate;
    }
}
