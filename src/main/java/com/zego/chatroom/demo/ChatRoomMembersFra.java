/*
 * Bottom sheet that lists a room's online audience, loaded 15 at a time, and lets the host pick a
 * member for a seat. onCreate injects the route arguments. onCreateView builds the list and calls
 * autoRefresh, which resets to page 1 and calls getPageData; load-more calls getPageData for the
 * next page. onStart makes the sheet full-height with a peek of two-thirds of the screen, and
 * forces it back to collapsed whenever it is dragged. A click passes the member and seatPosition
 * to the listener set with setUserSelectListener only when type is 1 and the member is not a
 * robot; every click dismisses the sheet.
 */
package com.zego.chatroom.demo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.vo.RoomAudienceVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zego.chatroom.demo.adapter.RoomMemberAdaper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/chatroom/members")
public class ChatRoomMembersFra extends BottomSheetDialogFragment {
    /**
     * These fields are filled from the fragment arguments by ARouter.inject in onCreate, before
     * onCreateView starts the first load that reads mRoomId.
     */
    @Autowired(name = "roomId")
    long mRoomId;
    @Autowired(name = "hasRobot")
    boolean hasRobot;
    @Autowired(name = "type")
    int type;
    @Autowired(name = "position")
    int seatPosition;

    /**
     * Next 1-based page to request. Refresh resets it to 1, and it advances only after a full page
     * arrives.
     */
    private int mPage = 1;
    private int mPageSize = 15;

    RecyclerView mRecyclerViewMembers;
    SmartRefreshLayout mRefreshLayout;
    RoomDataSource mDataSource;
    RoomMemberAdaper mMemberAdaper;
    /**
     * Accumulated members of all loaded pages; it is handed whole to the adapter after each load.
     */
    List<RoomAudienceVO> mMembers = new ArrayList<>();
    private BottomSheetBehavior<View> mBottomSheetBehavior;

    UserSelectListener mUserSelectListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        ARouter.getInstance().inject(this);
    }

    public void setUserSelectListener(UserSelectListener listener) {
        mUserSelectListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the dialog supplies the container.
        View view = inflater.inflate(R.layout.bottom_room_members, null);
        initView(view);
        return view;
    }


    private void initView(View contentView) {
        mRecyclerViewMembers = contentView.findViewById(R.id.recycler_members);
        mRefreshLayout = contentView.findViewById(R.id.refresh_layout);
        mRecyclerViewMembers.setNestedScrollingEnabled(false);
        mRecyclerViewMembers.setLayoutManager(new LinearLayoutManager(getContext()));
        mMemberAdaper = new RoomMemberAdaper();
        // The adapter's own load-more is off because paging is driven by the refresh layout's
        // load-more callback.
        mMemberAdaper.setEnableLoadMore(false);

        mMemberAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                //点击事件
                RoomAudienceVO audienceVO = mMemberAdaper.getData().get(position);
                if (type == 1) {//连麦
                    // Robots are never reported, and nothing is reported when no listener has been
                    // set.
                    if (mUserSelectListener != null && !audienceVO.isRobot()) {
                        mUserSelectListener.onUserSelect(mMemberAdaper.getData().get(position), seatPosition);
                    }
                }
                // The sheet closes for any click, whatever the type and whether or not a selection
                // was reported.
                dismiss();
            }
        });
        mRecyclerViewMembers.setAdapter(mMemberAdaper);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPageData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onSuccess replace the list instead of appending.
                mPage = 1;
                getPageData();
            }
        });
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the Material sheet container inside the dialog; making it
            // MATCH_PARENT lets the sheet span the full height.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        View view = getView();
        // Posting defers this until the view is attached and laid out, so its parent and the
        // parent's CoordinatorLayout params are available.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                // The display height sets the peek. For example, a 1920 px screen gives 2 * 1920 /
                // 3 = 1280 px.
                int peekHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();

                //设置弹窗高度为屏幕的2/3
                mBottomSheetBehavior.setPeekHeight(2 * peekHeight / 3);

                //设置弹窗的背景颜色为透明的。这样就能隐藏view的背景颜色了。
                parent.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    //拖动时保持折叠状态
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                // Snapping back to collapsed whenever a drag starts keeps the sheet at its peek
                // height.
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };


    private void getPageData() {
        if (mDataSource == null) {
            // The data source is created on the first load and reused for later pages.
            mDataSource = new RoomDataSource(null);
        }
        mDataSource.getOnlineList(mRoomId, mPage, mPageSize, new RequestMultiplyCallBack<List<RoomAudienceVO>>() {
            @Override
            public void onSuccess(List<RoomAudienceVO> result) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Page 1 replaces the list; later pages are appended to its end.
                if (mPage == 1) {
                    mMembers = result;
                } else {
                    mMembers.addAll(mMembers.size(), result);
                }

                // A short page marks the end. With mPageSize 15, 9 results disable load-more and
                // leave mPage as it is, while 15 results raise mPage to 2 for the next load.
                if (result.size() < mPageSize) {
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mPage++;
                }
                mMemberAdaper.setNewData(mMembers);
            }

            @Override
            public void onFail(ApiException e) {
                // On failure only the indicators stop; mPage is unchanged, so the next attempt
                // requests the same page.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Set by the host through setUserSelectListener. It receives the chosen audience member and
     * the seat position passed in the route arguments.
     */
    public interface UserSelectListener {
        void onUserSelect(RoomAudienceVO vo, int pos);
    }
}
