/*
 * Replaces Glide's network loader for GlideUrl with one that downloads over a shared OkHttpClient
 * and counts bytes as Glide reads the body. Callers register a listener for a URL with expect and
 * remove it with forget. The counting stream looks the listener up on every read, so registering
 * before or during a download both work. Progress is posted to the main looper, spaced out by the
 * listener's granularity, with a final report at the end of the stream.
 */
package com.alronix.future.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Glide 的网络图片经 okhttp 下载, 下载进度报给用 expect 登记了该地址的监听(主线程);
 * 在 manifest 中以 meta-data "GlideModule" 注册
 */
public class ProgressGlideModule implements GlideModule {
    /**
     * Keyed by the exact URL string from GlideUrl.toStringUrl. Every access is synchronized on the
     * map itself because lookups happen on Glide's worker threads.
     */
    private static final Map<String, UIonProgressListener> LISTENERS = new HashMap<>();
    /**
     * A main-looper handler, so onProgress always runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Replaces any listener already registered for the same URL, so each URL has at most one
     * listener.
     */
    public static void expect(String url, UIonProgressListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.put(url, listener);
        }
    }

    /**
     * Until this is called the map keeps the listener, so a later load of the same URL reports to
     * it again.
     */
    public static void forget(String url) {
        synchronized (LISTENERS) {
            LISTENERS.remove(url);
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace, not append: Glide's own GlideUrl loaders are dropped, so every
        // GlideUrl-to-InputStream load goes through ProgressFetcher.
        registry.replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                        // The GlideUrl itself serves as the cache key, and each load gets a fresh
                        // fetcher.
                        return new LoadData<>(url, new ProgressFetcher(url.toStringUrl()));
                    }

                    @Override
                    public boolean handles(@NonNull GlideUrl url) {
                        // Accepts every GlideUrl, since this is now the only loader registered for
                        // that type.
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /*按监听要求的粒度(百分比)报告进度, 读完时一定报告*/
    private static class ProgressFetcher implements DataFetcher<InputStream> {
        private final String mUrl;
        /**
         * Kept so that cancel can abort the request and cleanup can close the response.
         */
        private Call mCall;
        private Response mResponse;

        ProgressFetcher(String url) {
            mUrl = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                mCall = CLIENT.newCall(new Request.Builder().url(mUrl).build());
                // A blocking call; Glide calls loadData off the main thread.
                mResponse = mCall.execute();
                if (!mResponse.isSuccessful()) {
                    // Turns a reply outside the success range into a load failure through the
                    // catch below, instead of handing Glide the error body.
                    throw new IOException("Request failed with code: " + mResponse.code());
                }
                // contentLength is -1 when the length is unknown, and the report step then falls
                // to 0.
                final long total = mResponse.body().contentLength();
                callback.onDataReady(new FilterInputStream(mResponse.body().byteStream()) {
                    // The running total of bytes handed to Glide, and the total at the last
                    // report; both belong to this one stream.
                    long read;
                    long lastReported;

                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        int n = super.read(b, off, len);
                        // At end of stream (-1) this adds nothing, but it forces the final check.
                        report(n < 0 ? 0 : n, n < 0);
                        return n;
                    }

                    @Override
                    public int read() throws IOException {
                        int c = super.read();
                        // A single-byte read counts one byte, or marks the end when it returns -1.
                        report(c < 0 ? 0 : 1, c < 0);
                        return c;
                    }

                    private void report(int n, boolean end) {
                        read += n;
                        UIonProgressListener listener;
                        synchronized (LISTENERS) {
                            // Looked up on every read, so expect or forget during a download takes
                            // effect at the next read; read has already been updated either way.
                            listener = LISTENERS.get(mUrl);
                        }
                        if (listener == null) {
                            return;
                        }
                        // Bytes per report: with 2,000,000 bytes and 5 percent, step is 100,000.
                        // An unknown or zero length gives 0, so every read reports.
                        float step = total > 0 ? total * listener.getGranualityPercentage() / 100f : 0;
                        // Mid-stream it reports once at least step bytes have passed since the
                        // last report. At the end it reports only if bytes arrived since then, so
                        // the final count goes out unless it was already the last one reported.
                        if (end ? read != lastReported : read - lastReported >= step) {
                            lastReported = read;
                            // A copy is taken because read keeps changing on this thread after the
                            // post.
                            final long bytesRead = read;
                            HANDLER.post(() -> listener.onProgress(bytesRead, total));
                        }
                    }
                });
            } catch (IOException e) {
                // Covers the failed status as well as network errors from execute; Glide receives
                // the exception.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (mResponse != null) {
                // Closing the response also releases the body stream that was handed to Glide.
                mResponse.close();
            }
        }

        @Override
        public void cancel() {
            if (mCall != null) {
                // Cancelling makes a blocked execute or body read fail with an IOException.
                mCall.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the data came over the network, which it weighs when choosing
            // what to write to its disk cache.
            return DataSource.REMOTE;
        }
    }

    public interface UIonProgressListener {
        /**
         * Runs on the main thread; expectedLength is -1 when the length is unknown.
         */
        void onProgress(long bytesRead, long expectedLength);

        /*两次报告之间至少下载的百分比*/
        float getGranualityPercentage();
    }
}
