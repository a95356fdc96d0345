/*
 * A process-wide singleton holding the feed's paging state: callers read the flag and the keys to
 * build a request and report each page that arrives through onPage.
 */
package com.zalvabex.news.bean;

import android.content.Context;

/**
 * 新闻流的分页位置: 首次刷新取最新的 getPage() 条; 之后加载更多取 startKey(已显示的最旧一条)之前的,
 * 下拉刷新取 newKey(已显示的最新一条)之后的. 两个 key 由 NewsRepository 在每页到达时更新
 */
public class NetPageIndex {
    private static final NetPageIndex instance = new NetPageIndex();
    private boolean firstRefresh = true;
    private String startKey = "";
    private String newKey = "";

    public static NetPageIndex getInstance() {
        return instance;
    }

    /**
     * 首次刷新还没有拿到任何一页时, 加载更多从头开始(当作首次刷新)
     */
    public void correctNetPageIndex(Context context) {
        if (startKey.isEmpty()) {
            firstRefresh = true;
        }
    }

    /**
     * 一页新闻到达: 首次刷新和加载更多移动 startKey, 首次刷新和下拉刷新移动 newKey
     */
    public void onPage(boolean first, boolean loadMore, String oldest, String newest) {
        if (first || loadMore) {
            startKey = oldest;
        }
        // For example, a load-more page (first false, loadMore true) moves only startKey, a
        // pull-to-refresh page moves only newKey, and the first page moves both.
        if (first || !loadMore) {
            newKey = newest;
        }
        // Cleared after any page, so isFirstRefresh stays false until correctNetPageIndex sets it
        // again.
        firstRefresh = false;
    }

    public boolean isFirstRefresh() {
        return firstRefresh;
    }

    public String getStartKey() {
        return startKey;
    }

    public String getNewKey() {
        return newKey;
    }

    /* 首次刷新的条数 */
    public int getPage() {
        return 20;
    }

    /* NewsPresenter 加载更多时用的条数 */
    public int getPageRefresh() {
        return 10;
    }

    /* NewsPresenter 下拉刷新时用的条数 */
    public int getPageLoadmore() {
        return 10;
    }
}
