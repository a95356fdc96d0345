/*
 * Swaps one slot of a parent layout between a bound content view and loading, empty, error and
 * network-error views that are inflated only when first needed. The constructor records the bound
 * view's layout params, its container (the window content frame when it has no parent) and its
 * child index. Every show call then replaces whatever child sits at that index, reusing the saved
 * params so the status view takes the bound view's place and size. Each status view is inflated
 * once, from a custom layout id if one was set beforehand or else a default layout, and is cached
 * afterwards. dismissStatusView puts the bound view back into the same slot.
 */
package com.alronix.future.libcommon.widget.statusview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alronix.future.libcommon.R;

public class StatusViewController implements IStateView {

    private Context mContext;

    /**
     * Image, message and retry label for each state. The loading entry is never passed to
     * updateDefultView, so its contents are never applied.
     */
    private StatusInfo mLoadingStatus;
    private StatusInfo mEmptyStatus;
    private StatusInfo mErrorStatus;
    private StatusInfo mNetErrorStatus;

    /**
     * Cached status views, null until the matching show method first runs.
     */
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mNetErrorView;

    private BtnRetryListener mEmptyBtnRetryListener;
    private BtnRetryListener mNetErrorBtnRetryListener;
    private BtnRetryListener mErrorBtnRetryListener;

    /**
     * Applied to every view placed into the slot, so each state fills the same area the bound view
     * had.
     */
    private ViewGroup.LayoutParams mBindViewParams;

    private ViewGroup mParentView;

    private View mBindView;

    /**
     * Child index of the bound view inside mParentView, the only slot that swaps touch. It stays 0
     * if the bound view is not found among the children.
     */
    private int mCurrentIndex = 0;

    /**
     * Custom layout ids: a value of 0 or less means the default library layout is used. They are
     * read only the first time the matching state is shown.
     */
    private int netErrorLayoutResId = 0;

    private int errlrLayoutResId = 0;

    private int emptyLayoutResId = 0;

    private int loadinglayoutResId = 0;

    /**
     * @param context  Context
     * @param bindView 绑定的view（一般是recyclerview或者listview等列表控件，主界面）
     */
    public StatusViewController(Context context, View bindView) {
        mContext = context;
        mBindView = bindView;

        mLoadingStatus = new StatusInfo();
        mEmptyStatus = new StatusInfo(R.drawable.img_no_mes, mContext.getString(R.string.loadingController_empty), mContext.getString(R.string.loadingController_empty_retry));
        mErrorStatus = new StatusInfo(R.drawable.img_no_net, mContext.getString(R.string.loadingController_error), mContext.getString(R.string.loadingController_error_retry));
        mNetErrorStatus = new StatusInfo(R.drawable.img_no_net, mContext.getString(R.string.loadingController_net_error), mContext.getString(R.string.loadingController_net_retry));

        mBindViewParams = mBindView.getLayoutParams();

        // Without a parent, the content frame of the bound view's root becomes the container, so
        // swaps happen inside that frame.
        if (mBindView.getParent() != null) {
            mParentView = (ViewGroup) mBindView.getParent();
        } else {
            View rootView = mBindView.getRootView();
            ViewGroup content = rootView.findViewById(android.R.id.content);
            mParentView = content;
        }

        int count = mParentView != null ? mParentView.getChildCount() : 0;
        // Scans every child for the bound view; if it is absent, the index keeps its default of 0.
        for (int i = 0; i < count; i++) {
            View childAt = mParentView.getChildAt(i);
            if (childAt == mBindView) {
                mCurrentIndex = i;
            }
        }
    }

    @Override
    public void showErrorView() {
        // Once inflated, the view is reused as is, so later layout id, status or listener changes
        // have no effect on it.
        if (mErrorView != null) {
            showView(mErrorView);
            return;
        }
        // Inflated against the parent only to resolve layout attributes (attachToRoot false);
        // showView does the actual insertion.
        if (errlrLayoutResId > 0)
            mErrorView = LayoutInflater.from(mContext).inflate(errlrLayoutResId, mParentView, false);
        else
            mErrorView = LayoutInflater.from(mContext).inflate(R.layout.comment_error, mParentView, false);
        // The retry listener is captured by value here, so the listener must be set before the
        // first showErrorView call.
        updateDefultView(mErrorView, mErrorStatus, mErrorBtnRetryListener);
        showView(mErrorView);
    }

    @Override
    public void showNetErrorView() {
        if (mNetErrorView != null) {
            showView(mNetErrorView);
            return;
        }

        if (netErrorLayoutResId > 0)
            mNetErrorView = LayoutInflater.from(mContext).inflate(netErrorLayoutResId, mParentView, false);
        else
            mNetErrorView = LayoutInflater.from(mContext).inflate(R.layout.commmon_net_error, mParentView, false);
        // Binds the default image, message and retry text for the network-error state, capturing
        // the listener that is current at this first show.
        updateDefultView(mNetErrorView, mNetErrorStatus, mNetErrorBtnRetryListener);
        showView(mNetErrorView);
    }

    @Override
    public void showEmptyView() {
        if (mEmptyView != null) {
            showView(mEmptyView);
            return;
        }
        if (emptyLayoutResId > 0)
            mEmptyView = LayoutInflater.from(mContext).inflate(emptyLayoutResId, mParentView, false);
        else
            mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.comment_empty, mParentView, false);
        // Same binding for the empty state; a later setEmptyBtnRetryListener call does not reach
        // this cached view.
        updateDefultView(mEmptyView, mEmptyStatus, mEmptyBtnRetryListener);
        showView(mEmptyView);
    }

    @Override
    public void showLoadingView() {
        if (mLoadingView != null) {
            showView(mLoadingView);
            return;
        }

        if (loadinglayoutResId > 0)
            mLoadingView = LayoutInflater.from(mContext).inflate(loadinglayoutResId, mParentView, false);
        else
            mLoadingView = LayoutInflater.from(mContext).inflate(R.layout.comment_loading, mParentView, false);
        // The loading view skips updateDefultView and is shown exactly as inflated.
        showView(mLoadingView);
    }

    /**
     * Does nothing when no container was found, or when the slot already holds this view.
     * Otherwise the view is first detached from any other parent, because addView throws for a
     * view that still has a parent. The current occupant of the slot is then removed and the view
     * is inserted at the same index.
     */
    private void showView(View view) {
        if (mParentView != null) {
            if (mParentView.getChildAt(mCurrentIndex) != view) {
                if (view.getParent() != null) {
                    // 安全地将View从原来的ViewGroup中移除并添加到指定父布局
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
                // Removing first and then adding at the same index keeps the slot position stable
                // for every later swap.
                mParentView.removeViewAt(mCurrentIndex);
                mParentView.addView(view, mCurrentIndex, mBindViewParams);
            }
        }
    }

    /**
     * The layout must contain views with the ids iv_error, tv_error and btn_retry. Each part is
     * hidden when its value is empty: a drawable id of 0 or less hides the image, empty content
     * hides the message, and empty retry text hides the button. For example, a drawable of 0 with
     * content "x" and retry "" shows only the message.
     */
    public void updateDefultView(View view, StatusInfo statusInfo, final BtnRetryListener btnRetryListener) {
        ImageView errorImage = view.findViewById(R.id.iv_error);
        TextView errorText = view.findViewById(R.id.tv_error);
        TextView retryText = view.findViewById(R.id.btn_retry);

        if (statusInfo.getDrawableResId() > 0) {
            errorImage.setVisibility(View.VISIBLE);
            errorImage.setImageResource(statusInfo.getDrawableResId());
        } else {
            errorImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(statusInfo.getContent())) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(statusInfo.getContent());
        } else {
            errorText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(statusInfo.getRetryText())) {
            retryText.setText(statusInfo.getRetryText());
            retryText.setVisibility(View.VISIBLE);
            retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener turns the click into a no-op instead of failing.
                    if (btnRetryListener != null) {
                        btnRetryListener.onRetryClick(v);
                    }
                }
            });
        } else {
            retryText.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissStatusView() {
        // Restores the bound view to the slot with its original params; the removed status view
        // stays cached for the next show.
        showView(mBindView);
    }

    public interface BtnRetryListener {
        void onRetryClick(View view);
    }

    /**
     * Takes effect only if the network-error view has not been shown yet.
     */
    public void setNetErrorLayoutResId(int netErrorLayoutResId) {
        this.netErrorLayoutResId = netErrorLayoutResId;
    }

    public void setErrlrLayoutResId(int errlrLayoutResId) {
        this.errlrLayoutResId = errlrLayoutResId;
    }

    public void setEmptyLayoutResId(int emptyLayoutResId) {
        this.emptyLayoutResId = emptyLayoutResId;
    }

    public void setLoadinglayoutResId(int loadinglayoutResId) {
        this.loadinglayoutResId = loadinglayoutResId;
    }

    /**
     * The status setters return this for chaining and, like the layout id setters, only affect
     * states not shown yet.
     */
    public StatusViewController setEmptyStatus(StatusInfo mEmptyStatus) {
        this.mEmptyStatus = mEmptyStatus;
        return this;
    }

    public StatusViewController setErrorStatus(StatusInfo mErrorStatus) {
        this.mErrorStatus = mErrorStatus;
        return this;
    }

    public StatusViewController setNetErrorStatus(StatusInfo mNetErrorStatus) {
        this.mNetErrorStatus = mNetErrorStatus;
        return this;
    }

    public StatusViewController setEmptyBtnRetryListener(BtnRetryListener emptyBtnRetryListener) {
        this.mEmptyBtnRetryListener = emptyBtnRetryListener;
        return this;
    }

    public StatusViewController setNetErrorBtnRetryListener(BtnRetryListener netErrorBtnRetryListener) {
        this.mNetErrorBtnRetryListener = netErrorBtnRetryListener;
        return this;
    }

    public StatusViewController setErrorBtnRetryListener(BtnRetryListener errorBtnRetryListener) {
        this.mErrorBtnRetryListener = errorBtnRetryListener;
        return this;
    }
}
