// Stand-in for SmartRefreshLayout 1.x (not served): holds its content between an optional header and footer; a pull or autoRefresh/autoLoadMore starts the listeners until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mContent;
    private RefreshHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mNoMoreData;
    private boolean mPureScrollMode;
    private float mDragRate = 0.5f;
    private float mHeaderHeightDp = 100;
    private float mHeaderTriggerRate = 1;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader != null) {
            mHeader.getView().setVisibility(GONE);
            // Hands the header a kernel with no methods, unlike SmartRefreshLayout, whose kernel
            // lets a header move the spinner or ask the layout for changes.
            mHeader.onInitialized(new RefreshKernel() { }, headerHeight(), 2 * headerHeight());
        }
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
    }

    private int headerHeight() {
        return (int) (mHeaderHeightDp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int bars = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View bar : new View[]{mHeader == null ? null : mHeader.getView(), mFooter}) {
            if (bar != null && bar.getVisibility() != GONE) {
                measureChild(bar, widthMeasureSpec, unspecified);
                bars += bar.getMeasuredHeight();
            }
        }
        int width = 0;
        int height = bars;
        if (mContent != null) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int left = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - bars);
            measureChild(mContent, widthMeasureSpec, MeasureSpec.makeMeasureSpec(left, mode));
            width = mContent.getMeasuredWidth();
            height += mContent.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Stacks the shown header, the content and the shown footer in a column, so a shown header
     * pushes the content down, while SmartRefreshLayout moves the content with the pull.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (View child : new View[]{mHeader == null ? null : mHeader.getView(), mContent, mFooter}) {
            if (child != null && child.getVisibility() != GONE) {
                child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
    }

    /** A pull down at the content's top refreshes, a pull up at its end loads more. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mContent != null && mState == RefreshState.None) {
            float dy = ev.getY() - mDownY;
            mDragging = Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && (dy > 0 ? !mContent.canScrollVertically(-1) : !mContent.canScrollVertically(1));
        }
        return mDragging;
    }

    /**
     * Only the header hears a pull here: the content stays where it is and nothing follows an
     * upward pull, while SmartRefreshLayout moves the content and shows the footer as the finger
     * moves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pulled = (ev.getY() - mDownY) * mDragRate;
        int height = headerHeight();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulled > 0 && mHeader != null) {
            mHeader.onMoving(true, pulled / height, (int) pulled, height, 2 * height);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDragging) {
            mDragging = false;
            if (pulled >= height * mHeaderTriggerRate) {
                autoRefresh();
            } else if (-pulled >= height * mHeaderTriggerRate) {
                autoLoadMore();
            }
        }
        return true;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
    }

    /** Starts a refresh; the listener is called from the main looper, so one set just after still runs. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh || mPureScrollMode) {
            return false;
        }
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            // Shows the header at once, while SmartRefreshLayout animates it open.
            mHeader.getView().setVisibility(VISIBLE);
            mHeader.onReleased(this, headerHeight(), 2 * headerHeight());
            mHeader.onStartAnimator(this, headerHeight(), 2 * headerHeight());
        }
        mHandler.post(() -> {
            if (mState == RefreshState.Refreshing && mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData || mPureScrollMode) {
            return false;
        }
        setState(RefreshState.Loading);
        if (mFooter != null) {
            mFooter.setVisibility(VISIBLE);
        }
        mHandler.post(() -> {
            if (mState == RefreshState.Loading && mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        });
        return true;
    }

    @Override
    public void finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            if (mHeader != null) {
                // The delay that onFinish returns is ignored and the header hides at once, while
                // SmartRefreshLayout keeps the finished state shown that long before closing.
                mHeader.onFinish(this, true);
                mHeader.getView().setVisibility(GONE);
            }
            setState(RefreshState.None);
        }
    }

    @Override
    public void finishLoadMore() {
        if (mState == RefreshState.Loading) {
            if (mFooter != null) {
                mFooter.setVisibility(GONE);
            }
            setState(RefreshState.None);
        }
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
    }

    /** With no more data, load-more is not started again. */
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
    }

    /** Pure scroll mode only scrolls: no refresh and no load-more. */
    public void setEnablePureScrollMode(boolean enabled) {
        mPureScrollMode = enabled;
    }

    /** Over-scroll bouncing isn't drawn by this stand-in. */
    public void setEnableOverScrollBounce(boolean enabled) {
    }

    /**
     * Also ignored here, while SmartRefreshLayout lets the content be dragged past its ends.
     */
    public void setEnableOverScrollDrag(boolean enabled) {
    }

    /** Share of the finger's travel that the pull follows. */
    public void setDragRate(float rate) {
        mDragRate = rate;
    }

    /** Header height in dp. */
    public void setHeaderHeight(float heightDp) {
        mHeaderHeightDp = heightDp;
    }

    /** Share of the header height to pull past for a refresh. */
    public void setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /** A load-more listener turns load-more on unless setEnableLoadMore was called. */
    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }
}
