// Stand-in for Tencent's chat UI kit (TUIKit, not served): the player of voice messages. This app sends
// none, so only stopping is asked of it.
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();
    private MediaPlayer mPlayer;

    public static AudioPlayer getInstance() {
        return instance;
    }

    /**
     * mPlayer is never set here, so this does nothing; the kit's player stops the voice message
     * playing.
     */
    public void stopPlay() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }
}
