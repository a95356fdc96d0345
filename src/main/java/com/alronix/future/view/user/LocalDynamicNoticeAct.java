/*
 * Shows a paged list of moment notices held by LocalDynamicNoticeVM and keeps the screen in step
 * with it through two observed LiveData values: the notice list fills the adapter, and the
 * load-all flag switches load-more on or off. Pull-to-refresh resets the page to 1 before loading,
 * while load-more loads without resetting. Tapping an item marks it read and opens its moment
 * detail. Long-pressing an item records the raw touch point and shows a delete popup placed next
 * to it, and the popup's button removes that item through the view model.
 */
package com.alronix.future.view.user;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.db.DynamicNoticeAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.MyMomentsNoticeVO;
import com.alronix.future.lisenter.PopUseLongClickListener;
import com.alronix.future.view.dynamic.DynamicDetailAct;
import com.alronix.future.view.viewmodel.LocalDynamicNoticeVM;
import com.alronix.future.widget.TopSpaceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * desc   :  消息列表页
 */
public class LocalDynamicNoticeAct extends FutureBusinessAct {

    @BindView(R.id.titleBar)
    FutureTopBar titleBar;
    @BindView(R.id.recycler_notice)
    RecyclerView recyclerNotice;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Assigned in initViewModel; initView dereferences it throughout, so initViewModel must have
     * run first.
     */
    LocalDynamicNoticeVM mDynamicVM;
    DynamicNoticeAdapter mNoticeAdapter;

    @Override
    protected BaseViewModel initViewModel() {
        mDynamicVM = ViewModelProviders.of(this).get(LocalDynamicNoticeVM.class);
        return mDynamicVM;
    }

    @Override
    public void initView() {
        titleBar.setTitle(getString(R.string.message))
                .setRightText(getString(R.string.clear))
                .setRightTextColor("#999999")
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        finish();
                    }
                })
                .setRightClick(new FutureTopBar.OnRightClick() {
                    @Override
                    public void clickRight() {
                        // Only asks the view model to clear; the screen updates when the list
                        // observer receives the new list.
                        mDynamicVM.clearAllNotice();
                    }
                });

        recyclerNotice.setLayoutManager(new LinearLayoutManager(this));
        recyclerNotice.addItemDecoration(UIHelper.getDefaultVerticalDeco(this));

        mDynamicVM.getLoadAllLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // A true value, meaning every page is loaded, disables load-more, and false
                // enables it again.
                refreshLayout.setEnableLoadMore(!aBoolean);
            }
        });

        mDynamicVM.getNotceVOsLive().observe(this, new Observer<List<MyMomentsNoticeVO>>() {
            @Override
            public void onChanged(@Nullable List<MyMomentsNoticeVO> list) {
                // The adapter is built on the first emission only, so the listeners are attached
                // once; later emissions just swap in the new list.
                if (mNoticeAdapter == null) {
                    mNoticeAdapter = new DynamicNoticeAdapter(list);
                    mNoticeAdapter.setRecyclerItemLongClick(new PopUseLongClickListener() {
                        @Override
                        public void onItemLongClick(View view, MotionEvent motionEvent, int position) {
                            // Raw screen coordinates are stored before the popup is built because
                            // initPopwindow positions it from these fields.
                            mRawX = motionEvent.getRawX();
                            mRawY = motionEvent.getRawY();
                            initPopwindow(view, position);
                        }
                    });
                    mNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            //阅读通知
                            mDynamicVM.readMessage(position);
                            // The position indexes the view model's own list, so that list must
                            // stay in the same order as the adapter's.
                            startActivity(new Intent(LocalDynamicNoticeAct.this, DynamicDetailAct.class)
                                    .putExtra("moment_id", mDynamicVM.getNoticeVOS().get(position).getTopicId()));
                        }
                    });
                    recyclerNotice.setAdapter(mNoticeAdapter);
                } else {
                    mNoticeAdapter.setNewData(list);
                }
                // Both indicators are stopped on every emission, whether a refresh, a load-more or
                // a clear produced it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        //先加载数据
        mDynamicVM.loadPageMomentsNotice();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting the page to 1 first makes a refresh reload from the start; load-more
                // below keeps the view model's current page.
                mDynamicVM.setCpage(1);
                mDynamicVM.loadPageMomentsNotice();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mDynamicVM.loadPageMomentsNotice();
            }
        });

    }

    private float mRawX, mRawY;
    private PopupWindow mPopupWindow;
    private View mPopContentView;
    // position of the item the delete popup currently belongs to
    private int mPopPosition;

    private void initPopwindow(View view, int position) {
        // The delete listener is created once and reads this field, so it has to be updated on
        // every long press.
        mPopPosition = position;
        // The content view is inflated once and reused by every later popup.
        if (null == mPopContentView) {
            mPopContentView = View.inflate(this, R.layout.pop_notice_del, null);
            (mPopContentView.findViewById(R.id.tvDelete)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDynamicVM.removeNotice(mPopPosition);
                    mPopupWindow.dismiss();
                }
            });
        }
        //手動设置WindowPop的大小
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED gives the view's natural size, which is used both to size the
        // window and to offset it from the touch point.
        mPopContentView.measure(widthSpec, heightSpec);
        int popupWindowWidth = mPopContentView.getMeasuredWidth();
        int popupWindowHeight = mPopContentView.getMeasuredHeight();

        int screenW = UIUtils.getScreenWidth(this);
        int screenH = UIUtils.getScreenHeight(this);


        // Created once and focusable (last argument true), with the size from the first
        // measurement.
        if (null == mPopupWindow)
            mPopupWindow = new PopupWindow(mPopContentView, popupWindowWidth, popupWindowHeight, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_menu_pop));


        float x = mRawX, y = mRawY;
        // If screenW is 1080, screenH is 1920 and the popup is 200 by 100, a touch at (300, 1200)
        // is in the left half, so x becomes 320, and because 1200 ≥ 640 y becomes 1080. A touch at
        // (900, 1200) puts x at 680 and y at 1100, with no extra 20.
        if (x <= screenW / 2) {
            x = x + 20;
            if (y >= screenH / 3) y = y - popupWindowHeight - 20;
        } else {
            x = x - popupWindowWidth - 20;
            if (y >= screenH / 3) y = y - popupWindowHeight;
        }
        // With NO_GRAVITY, x and y are offsets from the top-left of the decor view's window.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, (int) x, (int) y);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_dynamic_notice;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        // No top space view is supplied, which matches isNeedTop returning false.
        return null;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }
}
