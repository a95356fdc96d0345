/*
 * Keeps a process-wide pool of ads, refilled from AdsRepository up to five entries. If the pool
 * holds enough, fetchAds serves ads from its head. Otherwise it requests the shortfall, adds what
 * arrives to the pool and serves from there. Both paths then call prefetch to top the pool back
 * up.
 */
package com.zalvabex.news.manager;

import android.content.Context;

import com.zalvabex.news.bean.Ads;
import com.zalvabex.news.callback.NetCallback;
import com.zalvabex.news.repository.AdsRepository;
import com.zalvabex.news.util.Validator;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告缓存管理器
 * 负责维护一个广告池，确保有充足的广告用于插入到新闻中
 */
public class AdsCache {

    private static AdsCache instance = null;
    /**
     * Ads are taken from index 0, so the oldest cached ads are served first.
     */
    private CopyOnWriteArrayList<Ads> cachedAds = new CopyOnWriteArrayList<>();
    private boolean enabled = true; // 广告功能开关，默认开启
    private String keyword = ""; // 广告关键词，默认为空

    public static AdsCache getInstance() {
        if (instance == null) {
            synchronized (AdsCache.class) {
                if (instance == null) {
                    instance = new AdsCache();
                }
            }
        }
        return instance;
    }

    /**
     * 设置广告关键词
     *
     * @param keyword 关键词
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * 广告功能开关是否开启
     *
     * @return true 开启，false 关闭
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 预取广告到缓存中
     * 当缓存为空或不足时，从网络获取广告并缓存
     *
     * @param context 上下文
     */
    public void prefetch(Context context) {
        if (!enabled) {
            return;
        }
        // Requests only the shortfall: with 2 cached, 3 more are requested, and with none cached,
        // 5.
        if (Validator.isEmpty(cachedAds) || cachedAds.size() < 5) {
            loadAds(context, 5 - cachedAds.size(), true, null);
        }
    }

    /**
     * 从网络加载广告
     *
     * @param context  上下文
     * @param loadSize 要加载的广告数量
     * @param cache    true 缓存广告，false 不缓存直接返回
     * @param callback 回调（仅cache为false时使用）
     */
    private void loadAds(Context context, int loadSize, boolean cache, AdsCallback callback) {
        AdsRepository.requestAds(context, loadSize, new NetCallback<ArrayList<Ads>>() {
            @Override
            public void onSuccess(ArrayList<Ads> result) {
                // With cache true, a non-empty result is stored. A null or empty result goes to
                // the else branch, where the null callback from prefetch does nothing. With cache
                // false, every result, empty or not, goes to the callback.
                if (!Validator.isEmpty(result) && cache) {
                    cachedAds.addAll(result);
                } else {
                    notifyCallback(callback, result);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // In prefetch mode a failure is dropped; in direct mode the callback gets null, so
                // the caller always gets an answer.
                if (!cache) {
                    notifyCallback(callback, null);
                }
            }
        });
    }

    /**
     * 获取指定数量的广告
     * 优先从缓存获取，如果缓存不足再从网络获取
     * 获取后会自动补充缓存
     *
     * @param context  上下文
     * @param num      需要的广告数量
     * @param callback 回调
     */
    public void fetchAds(Context context, int num, AdsCallback callback) {
        // A count of zero or less answers null at once without touching the pool.
        if (num <= 0) {
            notifyCallback(callback, null);
            return;
        }

        // 如果缓存有足够的广告，直接返回
        if (!Validator.isEmpty(cachedAds) && cachedAds.size() >= num) {
            ArrayList<Ads> result = new ArrayList<>();
            for (int i = 0; i < num; i++) {
                result.add(cachedAds.remove(0));
            }
            notifyCallback(callback, result);
            prefetch(context);
        } else {
            // 缓存不足，先从网络补充到缓存，再从缓存返回
            loadAds(context, num - cachedAds.size(), false, new AdsCallback() {
                @Override
                public void onAdsLoaded(ArrayList<Ads> ads) {
                    if (!Validator.isEmpty(ads)) {
                        cachedAds.addAll(ads);
                    }
                    ArrayList<Ads> result = new ArrayList<>();
                    // The loop stops early when the pool runs dry, so the result may hold fewer
                    // than num ads or none.
                    for (int i = 0; i < num && !Validator.isEmpty(cachedAds); i++) {
                        result.add(cachedAds.remove(0));
                    }
                    notifyCallback(callback, result);
                    prefetch(context);
                }
            });
        }
    }

    /**
     * 安全回调广告加载完成接口
     *
     * @param callback 回调
     * @param result   广告列表
     */
    private void notifyCallback(AdsCallback callback, ArrayList<Ads> result) {
        // A null callback, as passed by prefetch, is ignored.
        if (!Validator.isEmpty(callback)) {
            callback.onAdsLoaded(result);
        }
    }

    /**
     * 广告加载回调接口
     */
    public interface AdsCallback {
        void onAdsLoaded(ArrayList<Ads> ads);
    }
}
