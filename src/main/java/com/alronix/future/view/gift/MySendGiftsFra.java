/*
 * Shows the gifts the user has sent as a paged list, and opens MyGiftReceiversAct for an entry
 * that has receiver nicknames. Unlike the received list, paging is tracked here: mCurPage and
 * mPageSize are passed to GiftVM.getSendGiftList, and each list emitted by getGiftSendLive either
 * replaces the rows (page 1) or is appended. initData() calls autoRefresh(), which runs the
 * refresh listener and so resets to page 1. The income text from the shared layout is hidden.
 */
package com.alronix.future.view.gift;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.SendGiftAdapter;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.GiftSendVO;
import com.alronix.future.view.viewmodel.GiftVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MySendGiftsFra extends BaseVMFragment {

    @BindView(R.id.recycler_myGifts)
    RecyclerView recyclerMyGifts;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvIncome)
    TextView tvIncome;

    SendGiftAdapter mGiftAdapter;
    GiftVM mGiftVM;
    /**
     * The next page to request; it is set to 1 by a refresh and advanced after each page arrives.
     */
    private int mCurPage = 1;
    /**
     * Sent as the page size and also used as the threshold that decides whether more pages may
     * exist.
     */
    private int mPageSize = 15;

    public static MySendGiftsFra getInstance() {
        return new MySendGiftsFra();
    }

    @Override
    protected BaseViewModel initViewModel() {
        mGiftVM = ViewModelProviders.of(this).get(GiftVM.class);
        return mGiftVM;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_gifts;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The layout is shared with the received-gifts list, and the income text does not apply
        // here.
        tvIncome.setVisibility(View.GONE);
        mGiftAdapter = new SendGiftAdapter();
        recyclerMyGifts.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerMyGifts.addItemDecoration(UIHelper.getDefaultVerticalDeco(getContext()));
        recyclerMyGifts.setAdapter(mGiftAdapter);
        mGiftAdapter.setEnableLoadMore(false);
        mGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's list, which holds every loaded page in the order shown.
                GiftSendVO giftSendVO = (GiftSendVO) adapter.getItem(position);
                // Opens the receivers screen with the entry's id as "gift_order" only when
                // ValidateUtil.isBlack returns false for its receiver nicknames.
                if (!ValidateUtil.isBlack(giftSendVO.getReceiveNicknames()))
                    startActivity(new Intent(getContext(), MyGiftReceiversAct.class).putExtra("gift_order", giftSendVO.getId()));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //初始化刷新
                mCurPage = 1;
                // The reset must come before the call so that page 1 is requested and the reply
                // replaces the list.
                loadPageData(mCurPage, mPageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mCurPage has already been advanced by the last page that arrived, so this
                // requests the following page.
                loadPageData(mCurPage, mPageSize);
            }
        });

        mGiftVM.getGiftSendLive().observe(this, new Observer<List<GiftSendVO>>() {
            @Override
            public void onChanged(@Nullable List<GiftSendVO> list) {
                handleDataLogic(list);
            }
        });

    }

    private void handleDataLogic(List<GiftSendVO> list) {
        // Load-more is switched off after a short page and back on after a full one.
        refreshLayout.setEnableLoadMore(list.size() >= mPageSize);
        // Trace: refresh sets page 1, and its reply calls setNewData and moves mCurPage to 2;
        // load-more then requests page 2, which is appended, and mCurPage becomes 3.
        if (mCurPage == 1) mGiftAdapter.setNewData(list);
        else mGiftAdapter.addData(list);
        // Incremented for every emission, including an empty page.
        ++mCurPage;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void loadPageData(int curPage, int pageSize) {
        // Nothing is returned; results arrive through the getGiftSendLive observer.
        mGiftVM.getSendGiftList(curPage, pageSize);
    }

    @Override
    protected void initData() {
        super.initData();
        refreshLayout.autoRefresh();
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
