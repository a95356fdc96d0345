/*
 * Reserves a gap after every item in getItemOffsets and fills that same gap with a solid rectangle
 * in onDraw, so both methods must use the same pixel height. Sizes are given in dp and converted
 * once, in the constructor.
 */
package com.alronix.future.libcommon.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分隔线: 每项之后留 dividerHeight(dp) 并画成 color，竖向列表时线两端各缩进 margin(dp)
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mDividerHeight;
    private final int mMargin;
    private final Paint mPaint = new Paint();

    public CommonItemDecoration(Context context, int orientation, int dividerHeight, int margin, int color) {
        // A null context falls back to the system resources for density.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        float density = resources.getDisplayMetrics().density;
        mOrientation = orientation;
        // Rounds to the nearest pixel: 1dp at density 2.75 gives 3px, and 15dp gives 41px.
        mDividerHeight = (int) (dividerHeight * density + 0.5f);
        mMargin = (int) (margin * density + 0.5f);
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Spans the parent's width inside its padding, inset by the margin on both ends,
                // directly beneath the child; the last child gets a line too.
                c.drawRect(parent.getPaddingLeft() + mMargin, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - mMargin, child.getBottom() + mDividerHeight, mPaint);
            } else {
                // Horizontal lists draw the gap to the right of each child, with no margin
                // applied.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerHeight, child.getBottom(), mPaint);
            }
        }
    }
}
