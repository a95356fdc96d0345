/*
 * Shows incoming friend requests in a vertical list backed by an activity-scoped ContactVM.
 * initView asks the view model for the list and then observes it, switching the loading layout to
 * its empty state when the list is blank and to content otherwise. Row buttons accept or refuse a
 * request by position, and tapping a row opens the sender's profile through ARouter. A long press
 * opens a small popup with a single delete action placed next to the touch point. The long-press
 * listener saves the touch coordinates in fields, and initPopwindow reads them, so they must be
 * stored before it runs.
 */
package com.alronix.future.view.contact;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.NewFriendadapter;
import com.alronix.future.base.BaseStatusFra;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.NewFriendsVO;
import com.alronix.future.lisenter.PopUseLongClickListener;
import com.alronix.future.view.viewmodel.ContactVM;

import java.util.List;

/**
 * 新的朋友
 */
public class NewFriendsFra extends BaseStatusFra {
    @BindView(R.id.recyclerFriend)
    RecyclerView recyclerFriend;
    /**
     * Taken from the activity's ViewModelProvider, so the request list and its updates are shared
     * across this activity.
     */
    ContactVM mContactVM;
    NewFriendadapter mFriendAdapter;

    TextView tvModify, tvCareHandle;
    View line;
    private PopupWindow mPopupWindow;
    private View mPopContentView;
    /**
     * Screen coordinates of the last long press, written just before initPopwindow reads them.
     */
    private float mRawX, mRawY;

    public static BaseFragment getInstance() {
        return new NewFriendsFra();
    }

    @Override
    protected BaseViewModel initViewModel() {
        mContactVM = ViewModelProviders.of(mActivity).get(ContactVM.class);
        return mContactVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return mActivity;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerFriend.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerFriend.addItemDecoration(UIHelper.getDefaultVerticalDeco(mActivity));
        mFriendAdapter = new NewFriendadapter();
        recyclerFriend.setAdapter(mFriendAdapter);
        // The request is fired before the observer is added. Live data hands its latest value to a
        // newly active observer, so a result that arrives first is still shown. The observer is
        // tied to the activity's lifecycle, not the view's.
        mContactVM.getNewFriendList();
        mContactVM.getNewFriendsLive().observe(mActivity, new Observer<List<NewFriendsVO>>() {
            @Override
            public void onChanged(@Nullable List<NewFriendsVO> newFriendsVOS) {
                // A blank list shows the empty state and leaves the adapter's old rows untouched;
                // any other list replaces all rows.
                if (ValidateUtil.isBlack(newFriendsVOS)) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                    mFriendAdapter.setNewData(newFriendsVOS);
                }
            }
        });
        mFriendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the agree and refuse areas act, and both pass just the adapter position to
                // the view model.
                if (view.getId() == R.id.layout_agree) {
                    mContactVM.agreeNewFried(position);
                } else if (view.getId() == R.id.layout_refuse) {
                    mContactVM.refuseNewFriend(position);
                }
            }
        });
        mFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the profile route with the request sender's id, read from the tapped row
                // of the adapter's data.
                ARouter.getInstance()
                        .build("/app/act/profile")
                        .withLong("userId",mFriendAdapter.getData().get(position).getFromUserId())
                        .navigation();
            }
        });
        mFriendAdapter.setRecyclerItemLongClick(new PopUseLongClickListener() {
            @Override
            public void onItemLongClick(View view, MotionEvent e, int position) {
                mRawX = e.getRawX();
                mRawY = e.getRawY();
                initPopwindow(view, position);
            }
        });
    }

    @Override
    public int getWrapperResId() {
        return R.id.layout_loading;
    }

    @Override
    public void onRetry() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_new_friends;
    }

    /**
     * Builds the popup views on the first call only: it hides the divider and the second action
     * and relabels the first as delete. Later calls reuse those views.
     */
    private void initPopwindow(View view, int position) {
        if (mPopContentView == null) {
            mPopContentView = View.inflate(mActivity, R.layout.pop_msg_handle, null);
            line = mPopContentView.findViewById(R.id.line);
            tvModify = mPopContentView.findViewById(R.id.tv_modify);
            tvCareHandle = mPopContentView.findViewById(R.id.tv_carehandle);
            line.setVisibility(View.GONE);
            tvCareHandle.setVisibility(View.GONE);
            tvModify.setText(getString(R.string.delete));
        }
        // The listener is replaced on every call, so it dismisses the popup and deletes the
        // request at the current position rather than the one from the first long press.
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mContactVM.deleteFriendApply(position);
            }
        });
        // UNSPECIFIED specs with size 0 let the content measure at its natural size, which then
        // becomes the popup's size.
        int width = View.MeasureSpec.makeMeasureSpec(0, View
                .MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View
                .MeasureSpec.UNSPECIFIED);
        // 测量View的宽高
        mPopContentView.measure(width, height);
        // 获取测量后的宽高

        int measuredWidth = mPopContentView.getMeasuredWidth();
        int measuredHeight = mPopContentView.getMeasuredHeight();
        int screenWidth = UIUtils.getScreenWidth(mActivity);
        int screenHeight = UIUtils.getScreenHeight(mActivity);
        // The popup is created once with the size measured at that moment and reused after that.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mPopContentView, measuredWidth, measuredHeight, true);
        }

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_menu_pop));
        float pendingX = mRawX;
        float pendingY = mRawY;
        // Places the popup beside the touch. On the left half of the screen it starts 20px to the
        // right of the touch; on the right half it ends 20px to its left. In the top third it
        // starts at the touch height; lower down it is raised by its own height, plus 20 more on
        // the left half. For example, on a 1080x1920 screen with a 200px-tall popup, a press at
        // (300, 1000) gives (320, 780). A press at (900, 300) gives y = 300 and x = 880 minus the
        // popup width.
        if (pendingX <= screenWidth / 2) {
            pendingX += 20;
            if (pendingY < screenHeight / 3) {
            } else {
                pendingY = pendingY - measuredHeight - 20;
            }
        } else {
            pendingX = pendingX - measuredWidth - 20;
            if (pendingY < screenHeight / 3) {
            } else {
                pendingY = pendingY - measuredHeight;
            }
        }
        //显示PopupWindow
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, (int) pendingX, (int) pendingY);
    }
}
