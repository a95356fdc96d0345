package com.zego.chatroom.manager.musicplay;

import com.zego.chatroom.manager.entity.ResultCode;

/**
 * 音乐播放回调监听接口
 */
public interface ZegoMusicPlayCallback {

    /**
     * 返回是否允许播放音乐资源
     *
     * @return true 表示允许播放，反之 false
     * */
    boolean shouldPlayMusicResource(ZegoMusicResource resource);

    /**
     * 音乐播放状态变更时回调
     *
     * @param resource 音乐资源
     * @param state 音乐播放状态， {@link ZegoMusicPlayState}
     * @param resultCode 结果码
     * */
    void onMusicPlayStateChange(ZegoMusicResource resource, int state, ResultCode resultCode);

    /**
     * 音乐SEEK变更时回调
     *
     * @param millisecond 音乐 SEEK 到的时间位置，单位毫秒
     * */
    void onMusicSeekTo(long millisecond);

    /**
     * 音乐 Buffer 状态变更时回调
     *
     * @param isBufferBegin 是否开始 Buffer
     * */
    void onMusicBufferStateChange(boolean isBufferBegin);

    /**
     * 音效开始播放时回调
     *
     * @param resource 音乐资源
     * */
    void onSoundEffectStart(ZegoMusicResource resource);

}
