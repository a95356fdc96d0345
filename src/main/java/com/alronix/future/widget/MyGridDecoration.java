/*
 * Draws grid lines beneath the cells. For every attached child it fills a strip along the right
 * edge and one along the bottom edge, both inside the child's bounds.
 */
package com.alronix.future.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.R;

/**
 * 网格的分割线: 每格的右边和下边各画一条细线
 */
public class MyGridDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mLineWidth;

    public MyGridDecoration(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.grid_line));
        // densityDpi / 160 gives a whole-pixel density factor: 480 dpi yields 3 px and 240 dpi
        // yields 1. The max keeps the line at least 1 px on screens where the division gives 0.
        mLineWidth = Math.max(1, context.getResources().getDisplayMetrics().densityDpi / 160);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getRight() - mLineWidth, child.getTop(), child.getRight(), child.getBottom(), mPaint);
            c.drawRect(child.getLeft(), child.getBottom() - mLineWidth, child.getRight(), child.getBottom(), mPaint);
        }
    }
}
