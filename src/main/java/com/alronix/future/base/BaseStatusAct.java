/*
 * Gives a business page an optional LoadingLayout, found by the id the subclass returns, and
 * routes its retry tap to onRetry.
 */
package com.alronix.future.base;

import com.alronix.future.libcommon.widget.statusview.LoadingLayout;

/**
 * 带加载/空状态的业务页面: 布局中 id 为 getWrapperResId() 的 LoadingLayout(0 表示没有)包住内容, 点空状态重试
 */
public abstract class BaseStatusAct extends FutureBusinessAct {
    protected LoadingLayout mLoadingLayout;

    /*包住内容的 LoadingLayout 的 id*/
    public abstract int getWrapperResId();

    public abstract void onRetry();

    /*子类先调用, 取得 LoadingLayout*/
    @Override
    public void initView() {
        // A wrapper id of 0 leaves mLoadingLayout null, so subclasses must check it before use.
        if (getWrapperResId() != 0) {
            // The id must exist in the content view; otherwise this is null and the next line
            // throws.
            mLoadingLayout = findViewById(getWrapperResId());
            mLoadingLayout.setOnRetryListener(v -> onRetry());
        }
    }
}
