/*
 * Fetches ads from the same service as the news feed and reports ad events back to it. Addresses
 * and requests go through NewsRepository.url and NewsRepository.get, so ads use the same answer
 * format and main-thread delivery as news. With no service host set, requestAds fails with code
 * "-1" and the reports are skipped without any call. toNews turns a fetched ad into a feed row
 * whose key comes from the page and position where it is inserted.
 */
package com.zalvabex.news.repository;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalvabex.news.bean.Ads;
import com.zalvabex.news.bean.News;
import com.zalvabex.news.callback.NetCallback;
import com.zalvabex.news.util.Logger;

import java.util.ArrayList;

import okhttp3.HttpUrl;

/**
 * 广告服务(新闻服务同一地址): 取广告, 上报展示(show, 每次绑定)、曝光(impression, 插入列表时)、点击、下载和安装
 */
public class AdsRepository {
    public static void requestAds(Context context, int size, NetCallback<ArrayList<Ads>> callback) {
        HttpUrl url = NewsRepository.url("ads/list");
        if (url == null) {
            callback.onFailure("-1", "no ads host");
            return;
        }
        // The size goes out as a query parameter. The answer's data is parsed as a list of Ads and
        // given to callback on the main thread.
        NewsRepository.get(url.newBuilder().addQueryParameter("size", String.valueOf(size)).build(),
                new TypeToken<ArrayList<Ads>>() {
                }.getType(), callback);
    }

    /** 广告变成列表里的一行: 有图时一张图的样式 */
    public static News toNews(Ads ads, int page, int position) {
        // Style 1 (one image) is used only when the ad has at least one image; a null or empty
        // image list gives style 0.
        int type = ads.getImages() == null || ads.getImages().isEmpty() ? 0 : 1;
        // Example: page 2, position 5 gives the key "ad2_5". Each distinct page and position pair
        // gets its own key, and the ad itself rides along in the row.
        return new News("ad" + page + "_" + position, ads.getTitle(), "广告", ads.getUrl(), ads.getImages(), type, ads);
    }

    public static void reportShow(Context context, Ads ads) {
        report("show", ads);
    }

    public static void reportImpression(Context context, Ads ads) {
        report("impression", ads);
    }

    public static void reportClick(Context context, Ads ads) {
        report("click", ads);
    }

    public static void reportDownload(Context context, Ads ads) {
        report("download", ads);
    }

    public static void reportInstall(Context context, Ads ads) {
        report("install", ads);
    }

    /**
     * Every event goes out as one GET carrying event and adId. The reply on success is discarded
     * and a failure is only logged, so the result never reaches the caller of a report method.
     */
    private static void report(String event, Ads ads) {
        HttpUrl url = NewsRepository.url("ads/report");
        if (url == null) {
            return;
        }
        NewsRepository.get(url.newBuilder().addQueryParameter("event", event).addQueryParameter("adId", ads.getAdId()).build(),
                Integer.class, new NetCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        Logger.debug("report " + event + " failed: " + message);
                    }
                });
    }
}
