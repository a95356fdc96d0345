/*
 * Snaps a RecyclerView managed by PagerGridLayoutManager to whole pages; any other layout manager
 * gets no snapping. When scrolling settles, findSnapView picks a child on the nearest page, and
 * calculateDistanceToFinalSnap moves to the start of that page. A fling targets the neighbouring
 * page only when continuous scrolling is off.
 */
package com.alronix.future.libcommon.widget.pagerlayoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 配合 PagerGridLayoutManager 整页停靠: 停下时对齐最近的页，快速滑动时翻到相邻页
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            // A zero distance means no snap movement.
            return new int[2];
        }
        return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
    }

    /*最近那页上的任一项*/
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int page = manager.currentPage();
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            // Any item on the page works, because the snap distance depends only on the item's
            // page.
            if (manager.getPosition(child) / manager.getOnePageSize() == page) {
                return child;
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int extent = manager.pageExtent();
        if (manager.isAllowContinuousScroll() || extent <= 0 || manager.getPageSize() == 0) {
            // NO_POSITION leaves the fling to RecyclerView; the page still snaps once scrolling
            // settles.
            return RecyclerView.NO_POSITION;
        }
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        float pages = manager.getOffset() * 1f / extent;
        // At an offset of 1300 over 1000px pages, which is 1.3 pages, a forward fling goes to
        // floor + 1 = 2 and a backward one to ceil − 1 = 1.
        int target = velocity > 0 ? (int) Math.floor(pages) + 1 : (int) Math.ceil(pages) - 1;
        target = Math.max(0, Math.min(target, manager.getPageSize() - 1));
        return target * manager.getOnePageSize();
    }
}
