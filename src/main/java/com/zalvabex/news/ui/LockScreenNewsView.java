/*
 * Runs the lock-screen news list. It asks NewsPresenter for pages, and the presenter answers
 * through onLoadSuccess or onLoadFailed, which merge rows into mNews, the list the adapter draws.
 * mLoading allows one request at a time, so a pull-to-refresh, a near-end load-more or a retry tap
 * made while a request is running is dropped, not queued. Each attach prefetches ads, and the
 * first page loads only while the list is empty.
 */
package com.zalvabex.news.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alronix.future.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvabex.news.adapter.NewsListAdapter;
import com.zalvabex.news.bean.News;
import com.zalvabex.news.manager.AdsCache;
import com.zalvabex.news.manager.AdsDownloader;
import com.zalvabex.news.manager.NewsPresenter;

import java.util.ArrayList;

/**
 * 锁屏新闻: 宿主把它放到锁屏上. 显示时加载第一页(NewsPresenter 插入广告), 下拉刷新取更新的,
 * 列表快到底时加载更多; 点一行交给 NewsPresenter(广告先上报点击); 一页也没有时显示加载失败, 点它重试
 */
public class LockScreenNewsView extends FrameLayout {
    private final NewsPresenter mPresenter;
    /**
     * The adapter holds this same list, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<News> mNews = new ArrayList<>();
    private final NewsListAdapter mAdapter;
    private final SmartRefreshLayout mRefreshLayout;
    private final TextView tvFailed;
    /**
     * Set when a request starts and cleared by both load callbacks.
     */
    private boolean mLoading;

    public LockScreenNewsView(Context context) {
        this(context, null);
    }

    public LockScreenNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_lock_screen_news, this);
        mPresenter = new NewsPresenter(context, this);
        mRefreshLayout = findViewById(R.id.srl_news);
        tvFailed = findViewById(R.id.tv_news_failed);
        ListView list = findViewById(R.id.lv_news);
        mAdapter = new NewsListAdapter(context, mNews);
        // The adapter calls this when the list nears its end. It is the only load-more path,
        // because the refresh layout's own load-more is turned off below.
        mAdapter.setLoadMoreListener(() -> load(true));
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> mPresenter.handleAdClick(mNews.get(position)));
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> load(false));
        tvFailed.setOnClickListener(v -> load(false));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ads are prefetched on every attach. A view shown again with rows already in place keeps
        // them and loads nothing.
        AdsCache.getInstance().prefetch(getContext());
        if (mNews.isEmpty()) {
            load(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdsDownloader.getInstance().unregister(getContext());
    }

    /**
     * Pull-to-refresh, retry and the first load all pass loadMore=false. onLoadSuccess is told
     * separately whether the answer was a first refresh.
     */
    private void load(boolean loadMore) {
        if (!mLoading) {
            mLoading = true;
            mPresenter.loadNews(loadMore);
        }
    }

    /**
     * 首次刷新替换列表, 加载更多接在后面, 下拉刷新放在最前
     */
    public void onLoadSuccess(ArrayList<News> list, boolean isFirstRefresh, boolean isLoadMore) {
        mLoading = false;
        mRefreshLayout.finishRefresh();
        if (isFirstRefresh) {
            mNews.clear();
        }
        // First refresh and load-more append at the end (after the clear, the end is 0); a
        // pull-to-refresh inserts at 0. Example: 20 rows plus a 10-row refresh puts the new rows
        // at 0-9 and the old ones at 10-29.
        mNews.addAll(isFirstRefresh || isLoadMore ? mNews.size() : 0, list);
        tvFailed.setVisibility(GONE);
        mAdapter.notifyDataSetChanged();
    }

    public void onLoadFailed(boolean isFirstRefresh, boolean isLoadMore) {
        mLoading = false;
        mRefreshLayout.finishRefresh();
        // The retry text appears only when nothing is on screen. Otherwise a toast is shown and
        // the existing rows stay visible.
        if (mNews.isEmpty()) {
            tvFailed.setVisibility(VISIBLE);
        } else {
            Toast.makeText(getContext(), R.string.news_load_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
