/*
 * Gives a fragment an optional LoadingLayout, found in its own inflated view by the subclass's id,
 * whose retry tap calls onRetry.
 */
package com.alronix.future.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.widget.statusview.LoadingLayout;

/**
 * 带加载/空状态的 fragment: 布局中 id 为 getWrapperResId() 的 LoadingLayout(0 表示没有), 点空状态重试
 */
public abstract class BaseStatusFra extends BaseVMFragment {
    protected LoadingLayout mLoadingLayout;

    public abstract int getWrapperResId();

    public abstract void onRetry();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from BaseVMFragment. It is searched directly because getView() is not
        // yet set while onCreateView runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 0 means no wrapper, and mLoadingLayout stays null.
        if (getWrapperResId() != 0) {
            // The id must exist in the inflated view; otherwise the listener call below throws.
            mLoadingLayout = view.findViewById(getWrapperResId());
            mLoadingLayout.setOnRetryListener(v -> onRetry());
        }
        return view;
    }
}
