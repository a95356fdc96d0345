// Stand-in for the okhttputils fork (not served): builds GET and form POST requests, sent with okhttp.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.OkHttpClient;

public final class OkHttpUtils {
    static final OkHttpClient CLIENT = new OkHttpClient();
    /** Callbacks are delivered on the main thread. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
    }

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder(CLIENT, false);
    }

    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder(CLIENT, true);
    }
}
