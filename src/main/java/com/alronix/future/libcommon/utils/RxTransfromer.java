/*
 * Supplies a reusable Flowable transformer that subscribes on the io scheduler and delivers items
 * to subscribers on the Android main thread.
 */
package com.alronix.future.libcommon.utils;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换: io 线程执行，主线程回调
 */
public class RxTransfromer {
    public static <T> FlowableTransformer<T, T> applyFlowable() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
