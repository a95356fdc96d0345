/*
 * Plays short sound effects from the app's assets through one SoundPool. load opens each asset
 * path, queues it in the pool and records a Sound keyed by path with a pending status.
 * onLoadComplete later writes the pool's load status into the matching entry. play only fires once
 * an entry's status is 0, so playing a path before its load finishes does nothing. release unloads
 * every sample and frees the pool, after which play does nothing.
 */
package com.zego.chatroom.demo.sound;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 播放按钮音效
 */

public class SmallSoundPlayer implements SoundPool
        .OnLoadCompleteListener {
    SoundPool mSoundPool;
    /**
     * Supplies the left and right volume, priority, loop count and rate passed to each SoundPool
     * play call.
     */
    PlayConfig config;
    //保存单个按钮音效的id与状态
    private HashMap<String, Sound> mSoundMap = new HashMap<>();

    //播放的音源 id
    int mSoundId;

    public SmallSoundPlayer(PlayConfig config) {
        this.config = config;

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        // Up to 16 effects can sound at the same time; past that the pool stops a lower-priority
        // stream.
        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(16)
                .setAudioAttributes(audioAttributes)
                .build();

        //监听音效加载完成
        mSoundPool.setOnLoadCompleteListener(this);
    }

    /**
     * 加载音效.
     *
     * @param resources 资源
     * @param filepaths 文件路径
     */
    public void load(Resources resources, String... filepaths) {
        try {
            for (String path : filepaths) {
                AssetFileDescriptor afd = resources.getAssets().openFd(path);

                // 该处会有IO操作，可以在子线程中执行
                int id = mSoundPool.load(afd, 0);
                Sound sound = new Sound();
                sound.setSampleId(id);
                // -100 marks the entry as not yet loaded, so play skips it until onLoadComplete
                // writes the real status.
                sound.setStatus(-100);
                mSoundMap.put(path, sound);
            }
        } catch (Exception e) {
            // A failure on one path ends the loop, so later paths in the same call are not loaded.
            e.printStackTrace();
        }
    }

    public void play(String path) {
        if (mSoundPool != null) {
            if (mSoundMap.get(path) != null) {
                Sound sound = mSoundMap.get(path);
                // SoundPool reports status 0 for a successful load; any other value leaves the
                // effect silent.
                if (sound.getStatus() == 0) {
                    mSoundPool.play(sound.getSampleId(), config.getLeftVolumnRatio(), config
                                    .getRightVolumnRatio(), config.getPriority(), config.getNumber
                                    (),
                            config.getRate());
                }
            }
        }
    }

    /**
     * 释放.
     */
    public void release() {
        if (mSoundPool != null) {
            //暂停和释放前，先停止音频
            mSoundPool.autoPause();

            //解除加载
            Iterator iterator = mSoundMap.entrySet().iterator();
            if (mSoundMap != null) {
                while (iterator.hasNext()) {
                    Map.Entry<String, Sound> item = (Map.Entry) iterator.next();
                    Sound value = item.getValue();
                    mSoundPool.unload(value.getSampleId());
                }
                mSoundMap.clear();
            }

            mSoundPool.release();
            // Nulling the pool makes later play and release calls do nothing.
            mSoundPool = null;
        }
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (mSoundMap != null) {
            for (Map.Entry<String, Sound> item : mSoundMap.entrySet()) {
                String key = item.getKey();
                Sound sound = item.getValue();
                // Entries are matched by sample id because the callback gives only the id, not the
                // path.
                if (sound.getSampleId() == sampleId) {
                    sound.setStatus(status);
                    mSoundMap.put(key, sound);
                }
            }
        }
    }
}
