package com.zego.zegoavkit2;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Stand-in for the LiveRoom SDK's media player (see com.zego.zegoliveroom.ZegoLiveRoom). It plays
 * nothing, but keeps a player's state and clock and calls its callback on the main looper as a
 * player would: a missing file fails with -2, a track of known length ends (or loops) on time.
 */
public class ZegoMediaPlayer {

    private static final int STOPPED = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mEnd = this::onEnd;
    private IZegoMediaPlayerWithIndexCallback mCallback;
    private int mIndex;
    private int mState = STOPPED;
    private boolean mRepeat;
    private long mDuration;
    /** Position at the last start, pause or seek; mStartedAt is the clock then. */
    private long mPosition;
    private long mStartedAt;

    /**
     * The player type is ignored in this stub, unlike the SDK, where it decides whether the track
     * is only heard locally or also mixed into the published stream.
     */
    public void init(int playerType, int index) {
        mIndex = index;
    }

    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        mCallback = callback;
    }

    public void start(String path, boolean repeat) {
        halt(STOPPED, 0);
        mRepeat = repeat;
        if (path == null || !(path.contains("://") || new File(path).isFile())) {
            post(() -> mCallback.onPlayError(-2, mIndex));
            return;
        }
        mDuration = readDuration(path);
        run(PLAYING);
        post(() -> {
            mCallback.onLoadComplete(mIndex);
            mCallback.onPlayStart(mIndex);
        });
    }

    public void stop() {
        halt(STOPPED, 0);
        post(() -> mCallback.onPlayStop(mIndex));
    }

    public void pause() {
        if (mState == PLAYING) {
            halt(PAUSED, getCurrentDuration());
            post(() -> mCallback.onPlayPause(mIndex));
        }
    }

    public void resume() {
        if (mState == PAUSED) {
            run(PLAYING);
            post(() -> mCallback.onPlayResume(mIndex));
        }
    }

    public void seekTo(long millisecond) {
        if (mState == STOPPED) {
            return;
        }
        mPosition = millisecond;
        if (mState == PLAYING) {
            run(PLAYING);
        }
        post(() -> mCallback.onSeekComplete(0, millisecond, mIndex));
    }

    /** Nothing is heard, so there is no volume to set. */
    public void setVolume(int volume) {
    }

    public void enableRepeatMode(boolean enable) {
        mRepeat = enable;
    }

    /** 0 when the length can't be read (then the track plays until stopped). */
    public long getDuration() {
        return mDuration;
    }

    public long getCurrentDuration() {
        long position = mState == PLAYING ? mPosition + SystemClock.uptimeMillis() - mStartedAt : mPosition;
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    private void run(int state) {
        mState = state;
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mEnd);
        if (mDuration > 0) {
            mHandler.postDelayed(mEnd, Math.max(0, mDuration - mPosition));
        }
    }

    private void halt(int state, long position) {
        mState = state;
        mPosition = position;
        mHandler.removeCallbacks(mEnd);
    }

    private void onEnd() {
        if (mRepeat) {
            mPosition = 0;
            run(PLAYING);
            return;
        }
        halt(STOPPED, mDuration);
        if (mCallback != null) {
            mCallback.onPlayEnd(mIndex);
        }
    }

    private void post(Runnable event) {
        if (mCallback != null) {
            mHandler.post(event);
        }
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
