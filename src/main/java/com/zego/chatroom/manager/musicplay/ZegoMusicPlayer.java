/*
 * Runs a music playlist and one-shot sound effects on two separate ZegoMediaPlayer instances. Only
 * the music player reports events back to this object: its start, pause, resume, end and error
 * callbacks set mCurrentState, and the internal stop path sets it too. mCurrentIndex points into
 * mPlaylist at the current song and is kept in step when the list is edited. On end or error the
 * player moves to the next index chosen by the play mode. Registered listeners may veto songs
 * before playback, and every notification to them is posted to the main thread through mUiHandler.
 */
package com.zego.chatroom.manager.musicplay;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.log.ZLog;
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 音乐播放器
 * 负责使用 zegoMediaPlayer 接口，实现音乐播放器功能
 */
public class ZegoMusicPlayer implements IZegoMediaPlayerWithIndexCallback {

    private static final String TAG = "ZegoMusicPlayer";
    /**
     * Matches the -1 that List.indexOf returns, so setPlayList can store its result directly; it
     * also means that no song is current.
     */
    private static final int INDEX_NOT_FOUND = -1;

    /**
     * These values are passed unchanged as the state argument of onMusicPlayStateChange, so
     * listeners must use the same numbers.
     */
    private static final int PLAYER_STATE_STOP = 0;
    private static final int PLAYER_STATE_PLAYING = 1;
    private static final int PLAYER_STATE_PAUSE = 2;

    /**
     * setPlayMode stores any int; a value outside these three makes getNextPlayIndex and
     * getPreviousPlayIndex return INDEX_NOT_FOUND, so play and skip do nothing.
     */
    private static final int SINGLE_PLAY = 0; // 顺序播放
    private static final int SHUFFLE_PLAY = 1; // 随机播放
    private static final int LOOP_PLAY = 2; // 单曲循环

    /**
     * Listener notifications are posted here, so they run on the main thread after the state field
     * has already changed.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Listeners are asked whether a song may play and are told of state changes; no duplicate
     * check is made, so a callback added twice is notified twice.
     */
    private List<ZegoMusicPlayCallback> mMusicPlayCallbacks;
    /**
     * Private copy of the caller's list, which setPlayList refills; getPlayList only exposes a
     * read-only view.
     */
    private List<ZegoMusicResource> mPlaylist;

    private ZegoMediaPlayer mMusicPlayer;
    private ZegoMediaPlayer mSoundPlayer;

    /**
     * Cached so the volume setters can skip the SDK call when the clamped value has not changed.
     */
    private int mMusicVolume;
    private int mSoundEffectVolume;
    private int mPlayMode;

    private Random mRandom;
    /**
     * Index of the song that is playing or about to play, or INDEX_NOT_FOUND. The edit methods
     * below shift it so it keeps naming the same song.
     */
    private int mCurrentIndex;
    /**
     * Starts at the default int 0, which is PLAYER_STATE_STOP.
     */
    private int mCurrentState;

    // 当前播放器是否在缓冲中，缓冲状态统一通过 setIsBuffering 管理
    private boolean isBuffering;

    public ZegoMusicPlayer() {
        ZLog.i(TAG, "ZegoMusicPlayer() init");
        mPlaylist = new ArrayList<>();
        mMusicVolume = 50;
        mSoundEffectVolume = 50;
        mPlayMode = SINGLE_PLAY;
        mMusicPlayCallbacks = new ArrayList<ZegoMusicPlayCallback>();

        // 音乐与音效分别使用独立的 ZegoMediaPlayer
        mMusicPlayer = new ZegoMediaPlayer();
        mMusicPlayer.init(1, 1);
        // Only the music player gets an event callback, so sound effect playback never changes
        // mCurrentState.
        mMusicPlayer.setEventWithIndexCallback(this);
        mSoundPlayer = new ZegoMediaPlayer();
        mSoundPlayer.init(1, 2);
        mRandom = new Random();
        mCurrentIndex = INDEX_NOT_FOUND;
    }

    /**
     * 添加音乐播放的回调，退出时必须对应的调用 {@link #removeMusicPlayCallback(ZegoMusicPlayCallback)}
     * @param callback 回调对象
     */
    public void addMusicPlayCallback(ZegoMusicPlayCallback callback){
        ZLog.i(TAG, "addMusicPlayCallback callback: %1$s", callback);
        mMusicPlayCallbacks.add(callback);
    }

    /**
     * 解注册一个音乐播放的回调，建议在退出时进行。
     * @param callback 回调对象
     */
    public void removeMusicPlayCallback(ZegoMusicPlayCallback callback) {
        // List.remove drops only the first equal entry; the boolean it returns is only logged.
        boolean ref = mMusicPlayCallbacks.remove(callback);
        ZLog.i(TAG, "removeMusicPlayCallback callback: %1$s, ref: %2$b", callback, ref);
    }

    /**
     * 设置播放列表
     * @param playList 列表
     */
    public void setPlayList(@NonNull List<ZegoMusicResource> playList) {
        ZLog.i(TAG, "setPlayList playList.size: %1$d", playList.size());
        // indexOf matches by equals, so the current song is found in the new list wherever it
        // sits. Example: current song at index 2 is at index 0 in the new list, so mCurrentIndex
        // becomes 0 and playback goes on uninterrupted.
        ZegoMusicResource currentResource = getCurrentResource();
        int index = playList.indexOf(currentResource);

        // 当前播放音乐的新索引为 -1
        if (mCurrentIndex != INDEX_NOT_FOUND && index == INDEX_NOT_FOUND) {
            // stop runs before the list is cleared, so its stop notification still resolves the
            // old song from the old list.
            stop();
        }

        mCurrentIndex = index;
        // Contents are copied, so later edits to the caller's list do not reach the player.
        mPlaylist.clear();
        mPlaylist.addAll(playList);
    }

    /**
     * 添加音乐到播放队列中
     * @param musicResource 音乐资源
     */
    public void addMusicsToCurrentPlaylist(ZegoMusicResource musicResource) {
        ZLog.i(TAG, "addMusicsToCurrentPlaylist resource: %1$s", musicResource);
        // Appending at the end leaves every existing index, including mCurrentIndex, valid;
        // nothing starts playing.
        mPlaylist.add(musicResource);
    }

    /**
     * 从播放队列中移除指定索引的音乐
     * @param index 索引
     */
    public ZegoMusicResource removeMusicFromPlaylistByIndex(int index) {
        // Only the upper bound is checked, so a negative index reaches List.get and throws
        // IndexOutOfBoundsException.
        if (index >= mPlaylist.size()) {
            ZLog.w(TAG, "addMusicsToCurrentPlaylist index >= mPlaylist.size()");
            return null;
        }

        ZegoMusicResource resource = mPlaylist.get(index);
        ZLog.i(TAG, "addMusicsToCurrentPlaylist resource: %1$s, index: %2$d", resource, index);

        mPlaylist.remove(index);

        // 如果当前没有正在播放
        if (mCurrentIndex == INDEX_NOT_FOUND) {
            return resource;
        }

        // 当前暂停停止状态
        boolean isPausing = isPaused();

        // 播放列表已为空，停止播放
        if (mPlaylist.isEmpty()) {
            stop();
            return resource;
        }

        // Removing a song before the current one shifts the current one down by one. Example:
        // current 3, remove 1, so mCurrentIndex becomes 2 and still names the same song.
        if (mCurrentIndex != index) {
            if (mCurrentIndex > index) {
                mCurrentIndex = mCurrentIndex - 1;
            }
            return resource;
        }

        // 删除正在播放的音乐，播放下一首
        if (mPlayMode == SHUFFLE_PLAY) { // 随机播放时，直接播放下一首随机的
            playNextMusic();
            // Paused playback stays paused on the replacement song. The pause is requested right
            // after start, and mCurrentState follows once the SDK reports it.
            if (isPausing) mMusicPlayer.pause();
            return resource;
        }

        // 顺序播放、单曲循环播放从当前索引位置处开始播放,如果当前索引位置无音乐，则从首位开始播放
        playMusicFromIndex(mCurrentIndex < mPlaylist.size() ? mCurrentIndex : 0);
        if (isPausing) mMusicPlayer.pause();
        return resource;
    }

    /**
     * 删除播放列表中的所有音乐
     */
    public void removeAllMusic() {
        ZLog.i(TAG, "removeAllMusic");
        if (mCurrentIndex != INDEX_NOT_FOUND) {
            stop();
        }
        // Set here as well, because stop is skipped when no song was current.
        mCurrentIndex = INDEX_NOT_FOUND;
        mPlaylist.clear();
    }

    /**
     * 播放，只用于当播放列表 mPlaylist 不为空时调用
     */
    public void play() {
        ZLog.i(TAG, "play() isPlaying: %1$b, isPaused: %2$b", isPlaying(), isPaused());

        // 处于播放状态
        if (isPlaying()) {
            return;
        }

        // 处于暂停状态，恢复播放
        if (isPaused()) {
            mMusicPlayer.resume();
            return;
        }

        int index = getNextPlayIndex();
        playMusicFromIndex(index);
    }

    /**
     * 暂停播放，只用于执行时处于播放状态
     */
    public void pause() {
        ZLog.i(TAG, "pause() isPlaying: %1$b", isPlaying());
        // mCurrentState changes only when the SDK calls onPlayPause, not here.
        if (isPlaying()) {
            mMusicPlayer.pause();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        ZLog.i(TAG, "stop()");
        stopInner();
        // Reset only after stopInner, so the stop notification still carries the song that was
        // stopped.
        mCurrentIndex = INDEX_NOT_FOUND;
    }

    /**
     * @param time 要跳转到的时间戳
     */
    public void seekToTime(long time) {
        ZLog.i(TAG, "seekToTime isStopped: %1$b, time: %2$d", isStopped(), time);
        // Seeking is ignored while stopped. Otherwise the target is clamped to [0, duration]: with
        // a 180000 ms song, 200000 becomes 180000 and -5 becomes 0.
        if (isStopped()) {
            return;
        }

        long totalTime = mMusicPlayer.getDuration();
        if (time >= totalTime) {
            time = totalTime;
        }
        if (time < 0) {
            time = 0;
        }
        mMusicPlayer.seekTo(time);
    }

    /**
     * 切换下一首
     */
    public void playNextMusic() {
        ZLog.i(TAG, "playNextMusic");
        int index = getNextPlayIndex();
        playMusicFromIndex(index);
    }

    /**
     * 切换上一首
     */
    public void playPreviousMusic() {
        ZLog.i(TAG, "playPreviousMusic");
        int index = getPreviousPlayIndex();
        playMusicFromIndex(index);
    }

    /**
     * 指定从某一首开始播放
     *
     * @param index 音乐在播放列表中的索引
     */
    public void playMusicFromIndex(int index) {
        // Only -1 is screened; any other index outside the list makes mPlaylist.get throw.
        if (index == INDEX_NOT_FOUND) {
            ZLog.w(TAG, "playMusicFromIndex index == INDEX_NOT_FOUND");
            return;
        }
        ZegoMusicResource resource;
        int tries = 0;
        // Example in sequential mode with four songs: start at 3; a listener refuses 3 and then 0,
        // so index 1 plays. If all four attempts are refused, the method returns and the song
        // already playing is left alone. In shuffle mode each retry draws a new random index, and
        // draws can repeat. With no listeners canPlay stays true.
        while (true) {
            resource = mPlaylist.get(index);
            ZLog.i(TAG, "playMusicFromIndex resource: %1$s", resource);

            boolean canPlay = true;
            // Every callback is asked, since &= does not short-circuit. If any one refuses, this
            // resource is skipped and the following index for the current play mode is tried,
            // at most once per song in the list.
            for (ZegoMusicPlayCallback callback : mMusicPlayCallbacks) {
                canPlay &= callback.shouldPlayMusicResource(resource);
            }
            if (canPlay) {
                break;
            }
            if (++tries >= mPlaylist.size()) {
                ZLog.w(TAG, "playMusicFromIndex no playable resource");
                return;
            }
            index = mPlayMode == SHUFFLE_PLAY ? mRandom.nextInt(mPlaylist.size()) : (index + 1) % mPlaylist.size();
        }

        // 切换下一首，先停止上一首
        stopInner();

        // 新资源开始播放前还收不到 SDK 的缓冲回调，因此主动将 isBuffering 置为 true
        onBufferBegin(1);

        // In loop mode the SDK is asked to repeat the file itself.
        boolean repeat = (mPlayMode == LOOP_PLAY);
        // Set before start, so the onPlayStart callback resolves the new song through
        // getCurrentResource.
        mCurrentIndex = index;
        mMusicPlayer.start(resource.getUrl(), repeat);
    }

    /**
     * 播放音效
     *
     * @param res 音效资源
     */
    public void playSoundEffect(final ZegoMusicResource res) {
        ZLog.i(TAG, "playSoundEffect resource: %1$s", res);

        // Stopping first means a new effect cuts off any effect still sounding on this player.
        mSoundPlayer.stop();
        mSoundPlayer.start(res.getUrl(), false);
        // onSoundEffectStart is posted as soon as start is requested; no SDK event confirms it.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoMusicPlayCallback mMusicPlayCallback : mMusicPlayCallbacks) {
                    mMusicPlayCallback.onSoundEffectStart(res);
                }
            }
        });
    }

    /**
     * 停止音效播放
     */
    public void stopSoundEffect() {
        ZLog.i(TAG, "stopSoundEffect");
        mSoundPlayer.stop();
    }

    /**
     * 是否处于播放状态
     *
     * @return 是否
     */
    public boolean isPlaying() {
        return mCurrentState == PLAYER_STATE_PLAYING;
    }

    /**
     * 是否处于暂停状态
     *
     * @return 是否
     */
    public boolean isPaused() {
        return mCurrentState == PLAYER_STATE_PAUSE;
    }

    /**
     * 是否处于停止状态
     *
     * @return 是否
     */
    public boolean isStopped() {
        return mCurrentState == PLAYER_STATE_STOP;
    }

    /**
     * 获取只读的播放列表
     *
     * @return 列表
     */
    @NonNull
    public List<ZegoMusicResource> getPlayList() {
        // The view is live, so it reflects later edits to mPlaylist but cannot modify it.
        return Collections.unmodifiableList(mPlaylist);
    }

    /**
     * 当前正在播放或者准备播放的音乐资源
     */
    public ZegoMusicResource getCurrentResource() {
        // The size check keeps a stale index from throwing and returns null instead.
        return (mCurrentIndex != INDEX_NOT_FOUND && mCurrentIndex < mPlaylist.size()) ?
                mPlaylist.get(mCurrentIndex) : null;
    }

    /**
     * 当前播放音乐的总时长
     *
     * @return 总时长（毫秒）
     */
    public long getTotalDuration() {
        return mMusicPlayer.getDuration();
    }

    /**
     * 当前播放的音乐进度
     *
     * @return 当前已播放的进度，单位：毫秒
     */
    public long getCurrentTime() {
        return mMusicPlayer.getCurrentDuration();
    }

    /**
     * 获取当前播放模式
     *
     * @return int
     */
    public int getPlayMode() {
        return mPlayMode;
    }

    /**
     * 设置音乐播放模式
     *
     * @param playMode int类型，播放模式，0：顺序播放 1：随机播放 2：单曲循环
     */
    public void setPlayMode(int playMode) {
        ZLog.i(TAG, "setPlayMode playMode: %1$d", playMode);
        // Only a real change reaches the SDK. Entering or leaving loop mode switches repeat on the
        // song now playing, not only on the next one.
        if (mPlayMode == playMode) {
            return;
        }

        mPlayMode = playMode;
        boolean enable = mPlayMode == LOOP_PLAY;
        mMusicPlayer.enableRepeatMode(enable);
    }

    /**
     * 设置伴奏音量
     *
     * @param musicVolume 音量
     */
    public void setMusicVolume(int musicVolume) {
        ZLog.i(TAG, "setMusicVolume musicVolume: %1$d", musicVolume);
        // Clamped to 0..100 before the comparison, so 150 is treated as 100 and is skipped when
        // the volume is already 100.
        if (musicVolume > 100) {
            musicVolume = 100;
        }
        if (musicVolume < 0){
            musicVolume = 0;
        }
        if (mMusicVolume == musicVolume) {
            return;
        }

        mMusicVolume = musicVolume;
        mMusicPlayer.setVolume(musicVolume);
    }

    /**
     * 设置音效音量
     *
     * @param soundEffectVolume 音量
     */
    public void setSoundEffectVolume(int soundEffectVolume) {
        ZLog.i(TAG, "setSoundEffectVolume soundEffectVolume: %1$d", soundEffectVolume);
        if(soundEffectVolume > 100){
            soundEffectVolume = 100;
        }
        if(soundEffectVolume < 0){
            soundEffectVolume = 0;
        }
        if (mSoundEffectVolume == soundEffectVolume) {
            return;
        }

        mSoundEffectVolume = soundEffectVolume;
        mSoundPlayer.setVolume(soundEffectVolume);
    }

    private void stopInner() {
        ZLog.d(TAG, "stopInner");
        // The stop is reported at once rather than waiting for the SDK's onPlayStop(int), which is
        // empty below.
        mMusicPlayer.stop();
        // 立即回调给上层
        onPlayStop();
    }

    /**
     * 获取下首音乐索引
     */
    private int getNextPlayIndex() {
        if (mPlaylist.isEmpty()) {
            return INDEX_NOT_FOUND;
        }

        switch (mPlayMode) {
            case LOOP_PLAY:
            case SINGLE_PLAY:
                // 顺序播放
                if (mCurrentIndex == INDEX_NOT_FOUND) {
                    // 切歌时，若未播放过，默认从第一首开始播放
                    return 0;
                } else {
                    // 到达最后一首后，将从第一首重新开始播放
                    return mCurrentIndex >= (mPlaylist.size() - 1) ? 0 : mCurrentIndex + 1;
                }
            // The random index may equal the current one, so the same song can play again.
            case SHUFFLE_PLAY:
                // 随机播放
                return mRandom.nextInt(mPlaylist.size());
        }
        // Reached only for a mode value outside the three constants.
        return INDEX_NOT_FOUND;
    }

    /**
     * 获取上首音乐索引
     */
    private int getPreviousPlayIndex() {
        if (mPlaylist.isEmpty()) {
            return INDEX_NOT_FOUND;
        }
        switch (mPlayMode) {
            case LOOP_PLAY:
            case SINGLE_PLAY:
                // 顺序播放
                if (mCurrentIndex == INDEX_NOT_FOUND) {
                    // 切歌时，若未播放过，默认从最后一首开始播放
                    return mPlaylist.size() - 1;
                } else if (mCurrentIndex == 0) {
                    // 重新开始播放，从最后一首开始播放
                    return mPlaylist.size() - 1;
                } else {
                    return mCurrentIndex - 1;
                }
            case SHUFFLE_PLAY:
                // 随机播放
                return mRandom.nextInt(mPlaylist.size());
        }
        return INDEX_NOT_FOUND;
    }

    /**
     * 播放开始
     */
    @Override
    public void onPlayStart(int index) {
        // Clears the buffering flag that playMusicFromIndex set before the start request.
        mCurrentState = PLAYER_STATE_PLAYING;

        onBufferEnd(1);

        // The song is resolved before posting, so listeners get the song current at event time
        // even if mCurrentIndex changes before the runnable runs.
        final ZegoMusicResource res = getCurrentResource();
        ZLog.i(TAG, "onPlayStart currentResource: %1$s", res);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoMusicPlayCallback mMusicPlayCallback : mMusicPlayCallbacks) {
                    mMusicPlayCallback.onMusicPlayStateChange(res, PLAYER_STATE_PLAYING, ResultCode.RESULT_CODE_SUCCESS);
                }
            }
        });

    }

    /**
     * 播放暂停
     */
    @Override
    public void onPlayPause(int index) {
        mCurrentState = PLAYER_STATE_PAUSE;

        final ZegoMusicResource res = getCurrentResource();
        ZLog.i(TAG, "onPlayPause currentResource: %1$s", res);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoMusicPlayCallback mMusicPlayCallback : mMusicPlayCallbacks) {
                    mMusicPlayCallback.onMusicPlayStateChange(res, PLAYER_STATE_PAUSE, ResultCode.RESULT_CODE_SUCCESS);
                }
            }
        });
    }

    private void onPlayStop() {
        mCurrentState = PLAYER_STATE_STOP;

        // A stop during loading also ends buffering, so listeners are not left with an open
        // buffering state.
        if (isBuffering) {
            onBufferEnd(1);
        }

        final ZegoMusicResource res = getCurrentResource();
        ZLog.i(TAG, "onPlayStop currentResource: %1$s", res);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoMusicPlayCallback mMusicPlayCallback : mMusicPlayCallbacks) {
                    mMusicPlayCallback.onMusicPlayStateChange(res, PLAYER_STATE_STOP, ResultCode.RESULT_CODE_SUCCESS);
                }
            }
        });
    }

    /**
     * 播放继续
     */
    @Override
    public void onPlayResume(int index) {
        mCurrentState = PLAYER_STATE_PLAYING;

        final ZegoMusicResource res = getCurrentResource();
        ZLog.i(TAG, "onPlayResume currentResource: %1$s", res);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoMusicPlayCallback mMusicPlayCallback : mMusicPlayCallbacks) {
                    mMusicPlayCallback.onMusicPlayStateChange(res, PLAYER_STATE_PLAYING, ResultCode.RESULT_CODE_SUCCESS);
                }
            }
        });
    }

    /**
     * 播放结束
     * 内部会切换到下一首播放，或者停止当前的音乐
     */
    @Override
    public void onPlayEnd(int index) {
        mCurrentState = PLAYER_STATE_STOP;

        if (isBuffering) {
            onBufferEnd(1);
        }

        final ZegoMusicResource res = getCurrentResource();
        ZLog.i(TAG, "onPlayEnd currentResource: %1$s", res);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoMusicPlayCallback mMusicPlayCallback : mMusicPlayCallbacks) {
                    mMusicPlayCallback.onMusicPlayStateChange(res, PLAYER_STATE_STOP, ResultCode.RESULT_CODE_SUCCESS);
                }
            }
        });

        // In loop mode, if this callback arrives, getNextPlayIndex treats LOOP_PLAY like
        // sequential and moves on to the next song.
        if (mCurrentIndex == INDEX_NOT_FOUND) {
            stop();
        } else {
            playNextMusic();
        }
    }

    @Override
    public void onVideoBegin(int i) {

    }

    @Override
    public void onAudioBegin(int i) {

    }

    /**
     * 播放发生错误
     *
     * @param error int 错误码
     */
    @Override
    public void onPlayError(int error, final int index) {
        mCurrentState = PLAYER_STATE_STOP;

        // The SDK error code is turned into the ResultCode that listeners receive instead of
        // success.
        ResultCode code = ZegoMusicPlayErrorHelper.createResultCodeByMediaPlayerReason(error);
        ZLog.i(TAG, "onPlayEnd currentResource: %1$s, resultCode: %2$s", getCurrentResource(), code);

        final ResultCode finalCode = code;
        final ZegoMusicResource res = getCurrentResource();
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoMusicPlayCallback mMusicPlayCallback : mMusicPlayCallbacks) {
                    // The SDK's index is the player's, not the song's: the song is the current one.
                    mMusicPlayCallback.onMusicPlayStateChange(res, PLAYER_STATE_STOP, finalCode);
                }
            }
        });

        // After an error, as after a normal end, playback moves on to the next song while a song
        // is current.
        if (mCurrentIndex == INDEX_NOT_FOUND) {
            stop();
        } else {
            playNextMusic();
        }
    }

    /**
     * The index argument is ignored; playMusicFromIndex also calls this directly to flag loading.
     */
    @Override
    public void onBufferBegin(int i) {
        setIsBuffering(true);
    }

    @Override
    public void onBufferEnd(int i) {
        setIsBuffering(false);
    }

    /**
     * Progress ticks are not forwarded; listeners poll getCurrentTime instead.
     */
    @Override
    public void onProcessInterval(long millisecond, int index) {
    }

    /**
     * 跳转完成
     *
     * @param code        结果码
     * @param millisecond 当前进度
     */
    @Override
    public void onSeekComplete(int code, final long millisecond, int index) {
        // The seek result code is only logged, and listeners receive the position whatever the
        // code.
        final ZegoMusicResource res = getCurrentResource();
        ZLog.i(TAG, "onSeekComplete currentResource: %1$s, code: %2$d, millisecond: %3$d", res, code, millisecond);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoMusicPlayCallback mMusicPlayCallback : mMusicPlayCallbacks) {
                    mMusicPlayCallback.onMusicSeekTo(millisecond);
                }
            }
        });
    }

    @Override
    public void onSnapshot(Bitmap bitmap, int index) {

    }

    @Override
    public void onLoadComplete(int index) {

    }

    /**
     * Left empty because stopInner already reports stops when they are requested.
     */
    @Override
    public void onPlayStop(int index) {

    }

    private void setIsBuffering(final boolean isBuffering) {
        // Repeated values return early, so listeners see only real transitions between buffering
        // and not buffering.
        if (this.isBuffering == isBuffering) {
            return;
        }
        this.isBuffering = isBuffering;

        final ZegoMusicResource res = getCurrentResource();
        ZLog.i(TAG, "setIsBuffering currentResource: %1$s", res);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoMusicPlayCallback mMusicPlayCallback : mMusicPlayCallbacks) {
                    // The parameter, not the field, is captured, so each runnable reports the
                    // value of its own transition.
                    mMusicPlayCallback.onMusicBufferStateChange(isBuffering);
                }
            }
        });
    }
}
