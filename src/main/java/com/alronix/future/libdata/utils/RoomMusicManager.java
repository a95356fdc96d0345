/*
 * Wraps the chatroom SDK's shared music player in a lazily created singleton. intPlayer must be
 * called before setPlayList or palyFutureMusic, because both use mMusicPlayer directly and it
 * stays null until then. The play callbacks are empty except shouldPlayMusicResource.
 */
package com.alronix.future.libdata.utils;

import com.zego.chatroom.ZegoChatroom;
import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.musicplay.ZegoMusicPlayCallback;
import com.zego.chatroom.manager.musicplay.ZegoMusicPlayer;
import com.zego.chatroom.manager.musicplay.ZegoMusicResource;

import java.util.List;

public class RoomMusicManager implements ZegoMusicPlayCallback {

    private ZegoMusicPlayer mMusicPlayer;
    private static RoomMusicManager mInstance;

    public static RoomMusicManager getInstance() {
        if (mInstance == null) mInstance = new RoomMusicManager();
        return mInstance;
    }

    private RoomMusicManager() {

    }

    public void intPlayer() {
        // Fetches the player and registers this callback only on the first call, so repeated calls
        // add no duplicate listener.
        if (mMusicPlayer == null) {
            mMusicPlayer = ZegoChatroom.shared().getMusicPlayer();
            mMusicPlayer.addMusicPlayCallback(this);
        }
    }

    public void setPlayList(List<ZegoMusicResource> list) {
        mMusicPlayer.setPlayList(list);
    }

    public void palyFutureMusic(int position) {
        mMusicPlayer.playMusicFromIndex(position);
    }

    @Override
    public void onMusicPlayStateChange(ZegoMusicResource zegoMusicResource, int i, ResultCode resultCode) {

    }

    @Override
    public void onSoundEffectStart(ZegoMusicResource zegoMusicResource) {

    }

    @Override
    public void onMusicBufferStateChange(boolean b) {

    }

    @Override
    public void onMusicSeekTo(long l) {

    }

    @Override
    public boolean shouldPlayMusicResource(ZegoMusicResource zegoMusicResource) {
        // Returning true lets every resource play.
        return true;
    }
}
