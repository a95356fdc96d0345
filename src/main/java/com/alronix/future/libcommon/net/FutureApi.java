/*
 * Creates service instances through ApiClient.initService after registering a single shared
 * HeaderInterceptor, plus an optional caller interceptor, before each creation.
 */
package com.alronix.future.libcommon.net;

import androidx.annotation.NonNull;

import okhttp3.Interceptor;

public class FutureApi extends ApiClient{
    /**
     * Created lazily on first use and then reused for every initService call.
     */
    private static HeaderInterceptor headerInterceptor;


    public static <T> T initService(@NonNull Class<T> service) {
        addInterceptor(getHeaderInterceptor());
        return ApiClient.initService(service);
    }

    private static Interceptor getHeaderInterceptor() {
        if (headerInterceptor == null) {
            headerInterceptor = new HeaderInterceptor();
        }
        return headerInterceptor;
    }

    public static <T> T initService(@NonNull Class<T> service, Interceptor interceptor) {
        addInterceptor(getHeaderInterceptor());
        // Added after the header interceptor, so it is registered second.
        addInterceptor(interceptor);
        return ApiClient.initService(service);
    }

}
