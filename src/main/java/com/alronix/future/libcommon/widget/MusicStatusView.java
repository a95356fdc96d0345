/*
 * Shows one of three states by stacking a status icon and a progress spinner in the centre and
 * keeping exactly one of them visible. The view starts in the cloud state.
 */
package com.alronix.future.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * 歌曲下载状态: 云(可下载)、播放(已下载)、转圈(下载中)
 */
public class MusicStatusView extends FrameLayout {
    private final ImageView mIvStatus;
    private final ProgressBar mProgress;

    public MusicStatusView(Context context) {
        this(context, null);
    }

    public MusicStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIvStatus = new ImageView(context);
        mProgress = new ProgressBar(context);
        addView(mIvStatus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showClound();
    }

    public void showClound() {
        show(android.R.drawable.stat_sys_download);
    }

    public void showPlay() {
        show(android.R.drawable.ic_media_play);
    }

    public void showProgress() {
        // Hides the icon instead of clearing it, so its image is kept until show sets another one.
        mIvStatus.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Both icon states go through here, and it always hides the spinner.
     */
    private void show(int icon) {
        mIvStatus.setImageResource(icon);
        mIvStatus.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
    }
}
