package com.zego.zegoavkit2;

import android.graphics.Bitmap;

// Stand-in for Zego's LiveRoom SDK (not served; see com.zego.zegoliveroom.ZegoLiveRoom).
public interface IZegoMediaPlayerWithIndexCallback {
    void onPlayStart(int index);

    void onPlayPause(int index);

    void onPlayResume(int index);

    /** error: -1 format, -2 path, -3 codec, -4 no stream, -5 demux */
    void onPlayError(int error, int index);

    void onVideoBegin(int index);

    void onAudioBegin(int index);

    void onPlayEnd(int index);

    void onPlayStop(int index);

    void onBufferBegin(int index);

    void onBufferEnd(int index);

    void onSeekComplete(int code, long millisecond, int index);

    void onSnapshot(Bitmap bitmap, int index);

    void onLoadComplete(int index);

    void onProcessInterval(long millisecond, int index);
}
