/*
 * Positions RecyclerView items as pages of rows × columns cells, filled row by row, with pages
 * placed next to each other along the paging axis. A single scroll offset along that axis drives
 * everything. onLayoutChildren and scrollBy clamp it between 0 and the start of the last page,
 * then fill places each item from its index and the offset, attaching only the items that overlap
 * the view. The page count and current page come from the item count and the offset, and the
 * PageListener hears of them only when they change.
 */
package com.alronix.future.libcommon.widget.pagerlayoutmanager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 分页网格: 每页 rows 行 columns 列，页内按行排列，页与页横向(HORIZONTAL)或纵向(VERTICAL)相接；
 * 通过 PageListener 报告页数和当前页
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    /**
     * Items per page; rows and columns must be positive, because layout divides by this value.
     */
    private final int mOnePageSize;
    /*沿翻页方向的滚动距离(px)*/
    private int mOffset;
    /**
     * -1 differs from any real count, so the first layout always reports the page count, even when
     * it is 0.
     */
    private int mPageSize = -1;
    private int mPageIndex = -1;
    private boolean mChangeSelectInScrolling = true;
    private boolean mAllowContinuousScroll = true;
    private PageListener mPageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOrientation = orientation;
        mOnePageSize = rows * columns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
    }

    /*true: 滚动中就切换选中页；false: 停下后才切换*/
    public void setChangeSelectInScrolling(boolean changeSelectInScrolling) {
        mChangeSelectInScrolling = changeSelectInScrolling;
    }

    /*false: 一次滑动最多翻一页*/
    public void setAllowContinuousScroll(boolean allowContinuousScroll) {
        mAllowContinuousScroll = allowContinuousScroll;
    }

    boolean isAllowContinuousScroll() {
        return mAllowContinuousScroll;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /*一页沿翻页方向的长度*/
    int pageExtent() {
        return mOrientation == HORIZONTAL ? pageWidth() : pageHeight();
    }

    int getOnePageSize() {
        return mOnePageSize;
    }

    int getOffset() {
        return mOffset;
    }

    int getPageSize() {
        return Math.max(mPageSize, 0);
    }

    /**
     * Start of the last page: 3 pages of 1000px give 2000; with no pages the result is 0.
     */
    private int maxOffset() {
        return Math.max(getPageSize() - 1, 0) * pageExtent();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
        }
        // Ceiling division: 9 items at 8 per page give (9 + 7) / 8 = 2 pages.
        setPageSize((getItemCount() + mOnePageSize - 1) / mOnePageSize);
        // Clamps again after items are removed or the size changes; for example, an offset of 2000
        // with only 2 pages of 1000px becomes 1000.
        mOffset = Math.max(0, Math.min(mOffset, maxOffset()));
        if (getItemCount() > 0) {
            fill(recycler);
        }
        setPageIndex(currentPage(), false);
    }

    /*摆放与当前可见区域相交的项，其余回收*/
    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view goes to scrap first; the visible ones are added back below, and the
        // rest are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        // Integer division leaves leftover pixels unused at the far edge: 1000px across 3 columns
        // gives 333px cells.
        int itemWidth = pageWidth() / mColumns;
        int itemHeight = pageHeight() / mRows;
        int dx = mOrientation == HORIZONTAL ? mOffset : 0;
        int dy = mOrientation == VERTICAL ? mOffset : 0;
        Rect visible = new Rect(0, 0, getWidth(), getHeight());
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / mOnePageSize;
            int index = i % mOnePageSize;
            // With 2×4 pages of 800×400 and no padding, item 10 is on page 1 at index 2, so left =
            // 2 × 200 + 800 − offset; at an offset of 800 it sits at 400.
            int left = getPaddingLeft() + index % mColumns * itemWidth + (mOrientation == HORIZONTAL ? page * pageWidth() : 0) - dx;
            int top = getPaddingTop() + index / mColumns * itemHeight + (mOrientation == VERTICAL ? page * pageHeight() : 0) - dy;
            // The test uses the whole view, padding included, so cells that are partly hidden are
            // still attached.
            if (!Rect.intersects(visible, new Rect(left, top, left + itemWidth, top + itemHeight))) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, getWidth() - itemWidth, getHeight() - itemHeight);
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        }
        // Iterates over a copy because recycling a scrapped view removes it from the live scrap
        // list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // Clamps the new offset: at 1900 with a maximum of 2000, a delta of 300 consumes only 100,
        // and RecyclerView treats the rest as overscroll.
        int consumed = Math.max(0, Math.min(mOffset + delta, maxOffset())) - mOffset;
        mOffset += consumed;
        fill(recycler);
        if (mChangeSelectInScrolling) {
            setPageIndex(currentPage(), true);
        }
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // A settled position always reports its page, which is how the page changes when
            // mid-scroll selection is off.
            setPageIndex(currentPage(), false);
        }
    }

    /*离当前位置最近的页*/
    int currentPage() {
        int extent = pageExtent();
        // Rounds to the nearest page: 1499 over 1000px gives 1, and 1500 gives 2. Before
        // measuring, the extent is 0 and page 0 is returned.
        return extent <= 0 ? 0 : Math.round(mOffset * 1f / extent);
    }

    /*滚到 position 所在页还需的距离 {dx, dy}*/
    int[] getSnapOffset(int position) {
        // The start of the position's page minus the current offset: position 10 at 8 per page,
        // with 800px pages and an offset of 500, gives 800 − 500 = 300.
        int distance = position / mOnePageSize * pageExtent() - mOffset;
        return mOrientation == HORIZONTAL ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] offset = getSnapOffset(targetPosition);
        // Only the sign matters; the smooth scroller moves in this direction until the target view
        // is laid out.
        return new PointF(Math.signum(offset[0]), Math.signum(offset[1]));
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the position's page; onLayoutChildren clamps the value if it
        // passes the last page.
        mOffset = position / mOnePageSize * pageExtent();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private void setPageSize(int pageSize) {
        if (pageSize != mPageSize) {
            mPageSize = pageSize;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(pageSize);
            }
        }
    }

    private void setPageIndex(int pageIndex, boolean isScrolling) {
        if (pageIndex != mPageIndex && (!isScrolling || mChangeSelectInScrolling)) {
            mPageIndex = pageIndex;
            if (mPageListener != null) {
                mPageListener.onPageSelect(pageIndex);
            }
        }
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
