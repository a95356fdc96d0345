package com.zego.chatroom.manager.musicplay;

/**
 * 音乐播放状态
 */
public class ZegoMusicPlayState {
    // 停止播放
    public static final int STOPPED = 0;
    // 播放中
    public static final int PLAYING = 1;
    // 暂停
    public static final int PAUSED = 2;
}
