/*
 * Adds its own spinner and empty panel as the first two children, then toggles visibility so only
 * the content, the spinner or the panel shows. All three show methods share one private loop, and
 * the panel's image, text and click handler can be changed at any time.
 */
package com.alronix.future.libcommon.widget.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alronix.future.libcommon.R;

/**
 * 包住内容的布局: 在内容、加载中(转圈)、空(图片和文字)三种状态间切换
 */
public class LoadingLayout extends FrameLayout {
    /**
     * show() recognises these two views by identity, so every other child counts as content.
     */
    private final ProgressBar mLoadingView;
    private final LinearLayout mEmptyView;
    private final ImageView mIvEmpty;
    private final TextView mTvEmpty;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        mEmptyView = new LinearLayout(context);
        mEmptyView.setOrientation(LinearLayout.VERTICAL);
        mEmptyView.setGravity(Gravity.CENTER);
        mIvEmpty = new ImageView(context);
        mIvEmpty.setImageResource(R.drawable.img_no_mes);
        mTvEmpty = new TextView(context);
        mTvEmpty.setText(R.string.loadingController_empty);
        mEmptyView.addView(mIvEmpty);
        mEmptyView.addView(mTvEmpty);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only the state views exist yet, so both go GONE; content children added later, as from
        // XML, stay visible until the next show call.
        showContent();
    }

    public void setEmptyImage(int resId) {
        mIvEmpty.setImageResource(resId);
    }

    public void setEmptyText(String text) {
        mTvEmpty.setText(text);
    }

    /*点击空状态时重试*/
    public void setOnRetryListener(OnClickListener listener) {
        // The empty panel fills the layout, so while it is shown a tap anywhere calls the
        // listener; while it is GONE it gets no clicks.
        mEmptyView.setOnClickListener(listener);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    /*state 为 null 时显示内容子 view*/
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == mLoadingView || child == mEmptyView;
            // With showEmpty, state is mEmptyView: the spinner goes GONE, the panel VISIBLE and
            // every content child GONE. With showContent, state is null, so both state views go
            // GONE and all content children VISIBLE.
            child.setVisibility(isState ? (child == state ? VISIBLE : GONE) : (state == null ? VISIBLE : GONE));
        }
    }
}
