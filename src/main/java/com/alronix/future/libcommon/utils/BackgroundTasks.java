/*
 * Singleton Handler bound to the main looper, used to hand work to the UI thread.
 */
package com.alronix.future.libcommon.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 切回主线程执行
 */
public class BackgroundTasks {
    private static final BackgroundTasks INSTANCE = new BackgroundTasks();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static BackgroundTasks getInstance() {
        return INSTANCE;
    }

    public void runOnUiThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs later from the queue
        // rather than inline.
        mHandler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        // Returns the Handler's result, which is false when the message could not be queued.
        return mHandler.postDelayed(runnable, delayMillis);
    }
}
