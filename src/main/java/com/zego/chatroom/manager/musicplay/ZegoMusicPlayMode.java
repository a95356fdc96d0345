package com.zego.chatroom.manager.musicplay;

/**
 * 音乐播放模式
 */
public class ZegoMusicPlayMode {
    // 列表循环
    public static final int LOOP = 0;
    // 列表随机
    public static final int RANDOM = 1;
    // 单曲循环
    public static final int REPEAT = 2;
}
