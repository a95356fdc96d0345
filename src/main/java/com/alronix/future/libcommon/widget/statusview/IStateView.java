/*
 * Lets a list screen switch among four status views or hide them all.
 */
package com.alronix.future.libcommon.widget.statusview;

/**
 * 列表的几种状态视图
 */
public interface IStateView {
    void showErrorView();

    void showNetErrorView();

    void showEmptyView();

    void showLoadingView();

    void dismissStatusView();
}
