/*
 * Shows a paged list of bill records from RechargeCordVM in a RecyclerView inside a
 * SmartRefreshLayout. initView triggers the first load. Pull-to-refresh resets the page index to 1
 * before reloading, and load-more reloads without resetting. Two live data streams drive the
 * screen: one turns load-more and the footer's no-more-data state on or off, the other replaces
 * the adapter's rows and closes whichever indicator is running.
 */
package com.alronix.future.view.pay;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.RechargeCordAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.RechargeCodeVO;
import com.alronix.future.view.viewmodel.RechargeCordVM;
import com.alronix.future.widget.TopSpaceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RechargeCordAct extends FutureBusinessAct {

    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.recyclerGifts)
    RecyclerView recyclerGifts;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_footer)
    ClassicsFooter refreshFooter;
    /**
     * 列表适配器
     */
    RechargeCordAdapter mRechargeListAdapter;
    private int type;
    private String userId;//用户id
    private int gender;//用户性别

    private RechargeCordVM mRechargeListVM;

    @Override
    public int getLayout() {
        return R.layout.act_recharge_cord;
    }

    @Override
    protected BaseViewModel initViewModel() {
        mRechargeListVM = ViewModelProviders.of(this).get(RechargeCordVM.class);
        return mRechargeListVM;
    }

    @Override
    public void initView() {
        // Missing extras fall back to 2001 for "fans_type" and 0 for "gender".
        type = getIntent().getIntExtra("fans_type", 2001);
        gender = getIntent().getIntExtra("gender", 0);

        topBar.setTitle("账单记录");
        // The first page is requested before the observers below are attached. LiveData hands its
        // latest value to an observer once that observer becomes active, so a result set earlier
        // is still shown.
        mRechargeListVM.getRechargeCordList();
        topBar.setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                finish();
            }
        });

        recyclerGifts.setLayoutManager(new LinearLayoutManager(this));
        recyclerGifts.addItemDecoration(UIHelper.getDefaultVerticalDeco(this));
        mRechargeListAdapter = new RechargeCordAdapter(this);
        // Paging is handled by the refresh layout's load-more, so the adapter's own load-more is
        // switched off.
        mRechargeListAdapter.setEnableLoadMore(false);
        // Child clicks are accepted but do nothing.
        mRechargeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerGifts.setAdapter(mRechargeListAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 1. Load-more below calls the same loader without
                // resetting, which leaves the page position to the view model.
                mRechargeListVM.setPageIdnex(1);
                loadListData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.d("加载", "调用了加载：");
                loadListData();
            }
        });
        mRechargeListVM.getLoadAll().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                Log.d("加载", "是否允许加载：" + aBoolean);
                // True once a page came back with rows: load-more stays on and the footer is not
                // marked as having no more data.
                refreshLayout.setEnableLoadMore(aBoolean);
                refreshFooter.setNoMoreData(!aBoolean);
            }
        });

        mRechargeListVM.getListMutableLiveData().observe(this, new Observer<List<RechargeCodeVO>>() {
            @Override
            public void onChanged(@Nullable List<RechargeCodeVO> list) {
                // setNewData replaces all rows with the emitted list, so rows from earlier pages
                // stay visible only if that list still contains them. Both indicators are finished
                // because this one observer serves refresh and load-more alike.
                mRechargeListAdapter.setNewData(list);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 加载账单记录列表
     */
    private void loadListData() {
        // Shared entry point for refresh and load-more; the page fetched depends on the view
        // model's page index.
        mRechargeListVM.getRechargeCordList();
    }

    @Override
    public boolean isNeedTop() {
        // No top spacer is wanted, which is why getTopSpaceView returns null.
        return false;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }
}
