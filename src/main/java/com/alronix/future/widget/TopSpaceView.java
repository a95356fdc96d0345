/*
 * A blank spacer whose measured height is the line count times one notice height, and which is
 * gone whenever the count is not positive.
 */
package com.alronix.future.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alronix.future.R;

/**
 * 页面顶部为全局通知悬浮窗留出的空白: 高度为通知条数乘以一条通知的高度
 */
public class TopSpaceView extends View {
    private int mLines;

    public TopSpaceView(Context context) {
        this(context, null);
    }

    public TopSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*0 时不占位*/
    public void setLines(int lines) {
        mLines = lines;
        setVisibility(lines > 0 ? VISIBLE : GONE);
        // The height comes only from onMeasure, so a new count needs a fresh layout pass before it
        // shows.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                mLines * getResources().getDimensionPixelSize(R.dimen.top_notice_height));
    }
}
