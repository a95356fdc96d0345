/*
 * Lists the receivers of one gift order, given by the "gift_order" long extra, with
 * pull-to-refresh and paged load-more. A refresh resets the view model's page to 1 before
 * fetching, while load-more fetches with whatever page the view model holds. Both results come
 * back through the same receiver LiveData. Each emission replaces the adapter's rows and ends any
 * refresh or load still showing. A separate boolean flag from the view model turns load-more off
 * once all pages are in.
 */
package com.alronix.future.view.gift;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.adapter.GiftReceiverAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.GiftReceverVO;
import com.alronix.future.view.viewmodel.GiftVM;
import com.alronix.future.widget.TopSpaceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyGiftReceiversAct extends FutureBusinessAct {

    @BindView(R.id.recycler_myGifts)
    RecyclerView recyclerMyGifts;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    GiftReceiverAdapter mGiftReceiverAdapter;
    GiftVM mGiftVM;
    /**
     * Gift order id from the intent, or -1 when the extra is missing. That value is still sent
     * with each request.
     */
    long mOrderId;

    @Override
    protected BaseViewModel initViewModel() {
        mGiftVM = ViewModelProviders.of(this).get(GiftVM.class);
        return mGiftVM;
    }

    @Override
    public int getLayout() {
        return R.layout.act_my_gift_receivers;
    }

    /**
     * No top spacer is used here, which is why getTopSpaceView returns null.
     */
    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public void initView() {

        topBar.setTitle(getString(R.string.send_users)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {

                finish();
            }
        });
        mOrderId = getIntent().getLongExtra("gift_order", -1);
        mGiftReceiverAdapter = new GiftReceiverAdapter(false);
        recyclerMyGifts.setAdapter(mGiftReceiverAdapter);
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes a refresh start over rather than continue after the
                // last loaded page.
                mGiftVM.setCurPage(1);
                mGiftVM.getReceiverList(mOrderId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // No page reset here, so the view model's current page decides what is fetched
                // next.
                mGiftVM.getReceiverList(mOrderId);
            }
        });

        mGiftVM.getReveiverLive().observe(this, new Observer<List<GiftReceverVO>>() {
            @Override
            public void onChanged(@Nullable List<GiftReceverVO> giftReceverVS) {

                // Each emission replaces every row, so the list shown after a load-more is exactly
                // what this emission holds.
                mGiftReceiverAdapter.setNewData(giftReceverVS);
                // Both finish calls run on every emission because the observer cannot tell whether
                // a refresh or a load-more produced it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        mGiftVM.getLoadAllFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                // The same flag disables load-more and marks no more data once all pages are
                // loaded. Unboxing a null value throws.
                refreshLayout.setEnableLoadMore(!b);
                refreshLayout.setNoMoreData(b);
            }
        });
    }
}
