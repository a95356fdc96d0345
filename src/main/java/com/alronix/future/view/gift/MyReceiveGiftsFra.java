/*
 * Shows the gifts the user has received, the income total above them, and supports pull-to-refresh
 * and load-more through a GiftVM. initViewModel() supplies the view model, initView() wires up the
 * list, the two refresh callbacks and two LiveData observers, and initData() starts the first load
 * with autoRefresh(). Paging state lives in GiftVM here: a refresh resets its page to 1 and a
 * load-more asks again without a page. Each GiftReceiveVO that is emitted replaces the whole list
 * and ends both loading indicators, and the load-all flag decides whether load-more stays on.
 */
package com.alronix.future.view.gift;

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
import com.alronix.future.adapter.ReceiveGiftAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.GiftReceiveVO;
import com.alronix.future.view.viewmodel.GiftVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyReceiveGiftsFra extends BaseVMFragment {

    @BindView(R.id.recycler_myGifts)
    RecyclerView recyclerMyGifts;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvIncome)
    TextView tvIncome;

    ReceiveGiftAdapter mGiftAdapter;
    GiftVM mGiftVM;

    public static MyReceiveGiftsFra getInstance() {
        return new MyReceiveGiftsFra();
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to this fragment, so each fragment instance gets its own GiftVM, and it survives
        // configuration changes.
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
        mGiftAdapter = new ReceiveGiftAdapter();
        recyclerMyGifts.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerMyGifts.addItemDecoration(UIHelper.getDefaultVerticalDeco(getContext()));
        recyclerMyGifts.setAdapter(mGiftAdapter);
        // The adapter's built-in load-more is off because SmartRefreshLayout drives paging
        // instead.
        mGiftAdapter.setEnableLoadMore(false);
        mGiftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row position reaches GiftVM, so it must index the same list the adapter
                // shows.
                mGiftVM.giftThanks(position);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //初始化刷新
                mGiftVM.setCurPage(1);
                mGiftVM.getReceiveGiftList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No page reset here, because GiftVM decides which page comes next.
                mGiftVM.getReceiveGiftList();
            }
        });

        // Bound to this fragment's lifecycle, so results are delivered only while it is active.
        mGiftVM.getGiftReceivLive().observe(this, new Observer<GiftReceiveVO>() {
            @Override
            public void onChanged(@Nullable GiftReceiveVO vo) {
                handleDataLogic(vo);
            }
        });
        mGiftVM.getLoadAllFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loadAll) {
                // GiftVM's flag is true once every page is loaded, which turns load-more off; a
                // null value would fail on unboxing.
                refreshLayout.setEnableLoadMore(!loadAll);
            }
        });
    }

    private void handleDataLogic(GiftReceiveVO vo) {
        // vo must not be null; the income is inserted into the giftIncomeFormat string resource.
        tvIncome.setText(String.format(getString(R.string.giftIncomeFormat), vo.getIncomeAmount()));
        // Replaces the whole list on a load-more too, so after any load the rows shown are exactly
        // vo's list.
        mGiftAdapter.setNewData(vo.getUserGifts());
        // Both indicators are ended because either a refresh or a load-more may have started the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
        super.initData();
        // Fires the refresh listener, so the first load takes the same page-1 path as a manual
        // pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
