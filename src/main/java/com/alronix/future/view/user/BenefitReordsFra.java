/*
 * Shows the user's benefit account records as a paged list with load-more. Data comes from
 * ExchangeVM: initView requests a page when the view model holds no records, and the adapter's
 * load-more callback requests further ones. Two LiveData observers push each delivered list into
 * the adapter and stop paging once the end flag is true. The view model here is scoped to this
 * fragment, so it is not the instance BenefitExchangeFra shares through the activity.
 */
package com.alronix.future.view.user;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.BenefitRecordAdapter;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.AwardUserAccountVO;
import com.alronix.future.view.viewmodel.ExchangeVM;

import java.util.List;

/**
 * 历史领取记录
 */
public class BenefitReordsFra extends BaseVMFragment{
    @BindView(R.id.recycler_records)
    RecyclerView recyclerRecords;
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    BenefitRecordAdapter mBenefitRecordAdapter;
    ExchangeVM mExchangeVM;

    @Override
    protected int setLayoutId() {
        return R.layout.act_benefit_records;
    }

    @Override
    protected BaseViewModel initViewModel() {
        mExchangeVM = ViewModelProviders.of(this).get(ExchangeVM.class);
        return mExchangeVM;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        topBar.setTitle(getString(R.string.benefitDetail))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        popFragment();
                    }
                });
        recyclerRecords.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerRecords.addItemDecoration(UIHelper.getDefaultVerticalDeco(getContext()));
        mBenefitRecordAdapter = new BenefitRecordAdapter();
        recyclerRecords.setAdapter(mBenefitRecordAdapter);
        // BaseQuickAdapter calls this when the list is scrolled near its end; each call asks the
        // view model for another page.
        mBenefitRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mExchangeVM.getPageUserAccounts();
            }
        },recyclerRecords);
        // A request is made only when the stored list is blank, so a view model that already holds
        // records is reused without a fetch.
        if (ValidateUtil.isBlack(mExchangeVM.getUserAccountVOS())){
            mExchangeVM.getPageUserAccounts(); //如果没数据重新请求
        }
        mExchangeVM.getAccountsEndLive().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isEnd) {
                if (isEnd){
                    // With the argument true, the adapter marks loading finished and hides the
                    // load-more footer.
                    mBenefitRecordAdapter.loadMoreEnd(true);
                }
            }
        });
        mExchangeVM.getAccountsLive().observe(getLifecycleOwner(), new Observer<List<AwardUserAccountVO>>() {
            @Override
            public void onChanged(@Nullable List<AwardUserAccountVO> accountVOS) {
                // setNewData replaces the adapter's whole list. loadMoreComplete runs only when
                // getAccountPage() is above 1, for example 2 but not 1. The end flag is unboxed,
                // so it must hold a value before a list is posted.
                mBenefitRecordAdapter.setNewData(accountVOS);
                if (mExchangeVM.getAccountPage()>1){
                    mBenefitRecordAdapter.loadMoreComplete();
                }
                if ((Boolean) mExchangeVM.getAccountsEndLive().getValue()){
                    mBenefitRecordAdapter.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // The fragment itself is the owner, so both observers follow the fragment's lifecycle
        // rather than its view's.
        return this;
    }
}
