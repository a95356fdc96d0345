/*
 * Builds Retrofit service proxies with Gson conversion and RxJava2 call adapters. Each initService
 * call creates a fresh Retrofit and OkHttpClient and copies whatever interceptors are in
 * mInterceptors at that moment. Interceptors added or cleared later therefore affect only services
 * created afterwards.
 */
package com.alronix.future.libcommon.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alronix.future.libcommon.ValidateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static OkHttpClient okHttpClientInstance;
    private static Retrofit retrofitInstance;
    /**
     * Null until the first addInterceptor and again after cleatAllInterceptors; both states mean
     * no interceptors.
     */
    public static List<Interceptor> mInterceptors;

    /**
     * 服务接口和代理
     */
    public static <T> T initService(@NonNull Class<T> cls) {
        return getRetrofitInstance("").create(cls);
    }

    public static <T> T initService(String baseUrl, Class<T> cls) {
        return getRetrofitInstance(baseUrl).create(cls);
    }

    /**
     * 初始化retrofit，baseUrl为空时使用默认地址
     */
    private static Retrofit getRetrofitInstance(String baseUrl) {
            // TextUtils.isEmpty treats both null and an empty string as empty, so either falls
            // back to FutureHost. Retrofit rejects a base URL whose path does not end in a slash.
            return new Retrofit.Builder().baseUrl(TextUtils.isEmpty(baseUrl) ? ApiConstants.FutureHost : baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getOkHttpClientInstance()).build();
    }

    /**
     * 每次创建新的OkHttpClient
     */
    private static OkHttpClient getOkHttpClientInstance() {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            if (!ValidateUtil.isBlack(mInterceptors)) {
                for (Interceptor interceptor : mInterceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            return builder.build();
    }

    /**
     * 添加拦截器
     */
    public static void addInterceptor(Interceptor interceptor) {
        if (mInterceptors == null) {
            mInterceptors = new ArrayList<>();
        }
        // Duplicates, judged by equals, are skipped, so adding the same interceptor twice
        // registers it once.
        if (!mInterceptors.contains(interceptor)) {
            mInterceptors.add(interceptor);
        }
    }

   /*清空所有拦截器*/
    public static void cleatAllInterceptors() {
        mInterceptors = null;
    }

}
