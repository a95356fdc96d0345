/*
 * Loads the room emoji set from PNG assets into one shared list, with getInstance keeping a single
 * loader. The filter names come from a string array resource. For each name a background task
 * decodes emoji/<filter>.png, scaled from 480 dpi to the screen density, and appends an Emoji
 * carrying its icon, filter and description. After each file the same list is pushed to the main
 * thread, so readers see it grow while loading runs. A failed file shows a short toast, and
 * getmEmojis returns whatever has loaded so far.
 */
package com.zego.chatroom.demo.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.utils.BackgroundTasks;
import com.alronix.future.libcommon.utils.UIUtils;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.zego.chatroom.demo.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EmojiLoad {
    /**
     * Set to a CopyOnWriteArrayList in initEmoji so the main thread can read it while the io
     * thread appends.
     */
    List<Emoji> mEmojis = null;
    private String[] emojiFilters;
    /**
     * 40dp converted to pixels, resolved once when the class loads.
     */
    private static final int drawableWidth = ScreenUtil.getPxByDp(40);
    private static EmojiLoad  instance;
    /**
     * Lazy singleton; the first call starts the asset load, so the list is empty or partial right
     * after it returns.
     */
    public static EmojiLoad getInstance(){
        if (instance==null){
            instance=new EmojiLoad();
        }
        return instance;
    }
    /**
     * mEmojis is always null for a new object, so every construction starts its own load.
     */
    public EmojiLoad(){
        if (mEmojis==null)    initEmoji();
    }
    private void initEmoji() {
        emojiFilters = BaseApplication.getInstance().getResources().getStringArray(R.array.room_emoji_filter);
        mEmojis = new CopyOnWriteArrayList<>();
        Observable.create(new ObservableOnSubscribe<List<Emoji>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<Emoji>> emitter) throws Exception {
                for (String filter : emojiFilters) {
                    String assetPath = "emoji/" + filter + ".png";
                    InputStream inputStream = null;
                    try {
                        Emoji emoji = new Emoji();

                        Resources resources = BaseApplication.getInstance().getResources();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Treats the PNGs as 480-dpi images; decoding scales by densityDpi / 480,
                        // e.g. a 120-px asset on a 240-dpi screen decodes to 60 px.
                        options.inDensity = 480;
                        options.inScreenDensity = resources.getDisplayMetrics().densityDpi;
                        options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
                        //在assets 文件夹下读取文件
                        BaseApplication.getInstance().getAssets().list("");//获得assets目录下所有文件
                        inputStream = BaseApplication.getInstance().getAssets().open(assetPath);
                        // The Rect is the outPadding argument of decodeStream, so it does not
                        // bound the size; scaling comes only from the density options.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream,
                                new Rect(0, 0, drawableWidth, drawableWidth),
                                options);
                        // A null bitmap is skipped without an error, yet the list is still emitted
                        // below.
                        if (bitmap != null) {
                            emoji.setIcon(bitmap);
                            emoji.setFilter(filter);
                            // The description drops the first and last character of the filter,
                            // e.g. [ok] gives ok; a filter shorter than two characters throws and
                            // lands in the catch.
                            emoji.setDesc(filter.substring(1, filter.length() - 1));
                            mEmojis.add(emoji);
                        }
                        // The emission is posted to the UI thread, and observeOn below also
                        // delivers it on the main thread.
                        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                emitter.onNext(mEmojis);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // After the first onError the emitter is disposed, so later errors and
                        // onNext posts are dropped while the loop keeps appending to mEmojis.
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    } finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Emoji>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Emoji> emois) {
                        // The list emitted is mEmojis itself, so this assignment keeps the same
                        // reference.
                        mEmojis = emois;
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.toastShortMessage("表情加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Returns the live shared list, not a copy; its size can still grow after the call.
     */
    public List<Emoji> getmEmojis(){
        return mEmojis;
    }
}
