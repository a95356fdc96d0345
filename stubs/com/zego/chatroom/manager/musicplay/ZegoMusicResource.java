package com.zego.chatroom.manager.musicplay;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo): a song
 * of the music player's play list, the same song wherever its url is the same.
 */
public class ZegoMusicResource {

    private final String mUrl;
    private final String mName;

    public ZegoMusicResource(String url, String name) {
        mUrl = url;
        mName = name;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getName() {
        return mName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof ZegoMusicResource && TextUtils.equals(mUrl, ((ZegoMusicResource) obj).mUrl);
    }

    @Override
    public int hashCode() {
        return mUrl == null ? 0 : mUrl.hashCode();
    }

    @Override
    public String toString() {
        return "ZegoMusicResource{url='" + mUrl + "', name='" + mName + "'}";
    }
}
