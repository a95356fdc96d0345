/*
 * Serves as a pull-to-refresh header for SmartRefreshLayout that swaps between a still image and
 * an animated GIF. While the user drags, the still image grows with the pull. On release the still
 * image is hidden and the GIF is shown, and when refreshing finishes the still image returns. The
 * header stays fixed behind the content while the content slides.
 */
package com.alronix.future.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alronix.future.libcommon.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import pl.droidsonroids.gif.GifImageView;

public class FutureHeader extends LinearLayout implements  RefreshHeader {

    private ImageView mImageView;
    private GifImageView mGitImg;
    public FutureHeader(Context context) {
        this(context, null);
    }

    public FutureHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FutureHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this LinearLayout, so the two image lookups below must come
        // after it.
        inflate(context, R.layout.future_header,this);
        setGravity(Gravity.CENTER_HORIZONTAL);

        mImageView = findViewById(R.id.iv_stop);
        mGitImg = findViewById(R.id.iv_gif);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        mImageView.setVisibility(VISIBLE);
        mGitImg.setVisibility(GONE);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Only a drag by the user scales the image; offsets reported while the layout animates on
        // its own leave it unchanged.
        if (isDragging) {
            if (percent <= 1.0f) {//滑动到一个界限后,就图片缩放的动画了
                // Scale follows the pull ratio: a drag to half the header height gives percent 0.5
                // and a half-size image. Past full height, the last value up to 1.0 is kept.
                mImageView.setScaleX(percent);
                mImageView.setScaleY(percent);
            }
        }

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mImageView.setVisibility(GONE);
        mGitImg.setVisibility(VISIBLE);

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {


    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mImageView.setVisibility(VISIBLE);
        mGitImg.setVisibility(GONE);
        // Zero tells the layout to add no delay before it retracts the header.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {


    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedBehind;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }


}
