/*
 * Shows the signed-in user's exchange records for one expense type, with a heading amount and a
 * paged list. The type comes from the fragment arguments and is passed to every ExchangeVM
 * request. The view model is shared through the holding activity, so the LiveData observers in
 * initView pick up the amount, the record pages and the end-of-list flag it publishes. Loading
 * more is driven by the adapter's scroll callback, which asks the view model for the next page.
 */
package com.alronix.future.view.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.RewardHistoryAdapter;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.ExchangeRecordVO;
import com.alronix.future.view.viewmodel.ExchangeVM;

import java.util.List;

/**
 * 我的奖励兑换记录
 */

public class MyExchangeRecordsFra extends BaseVMFragment {

    /**
     * Scoped to the holding activity, so records and amount already loaded survive when this
     * fragment is recreated; the two checks at the end of initView rely on that.
     */
    ExchangeVM mExchangeVM;

    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.recycler_records)
    RecyclerView recyclerRecords;
    @BindView(R.id.tvAmount)
    TextView tvAmount;

    /**
     * Read from the "type" argument; the amount observer handles 1, 0 and 2 and ignores any other
     * value.
     */
    private int mType;

    RewardHistoryAdapter mAdapter;

    /**
     * Stores expenseType under the "type" key that initView reads back with getArguments().
     */
    public static MyExchangeRecordsFra getInstance(int expenseType) {
        MyExchangeRecordsFra fra=new MyExchangeRecordsFra();
        Bundle bundle=new Bundle();
        bundle.putInt("type",expenseType);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected BaseViewModel initViewModel() {
        mExchangeVM= ViewModelProviders.of(getHoldingActivity()).get(ExchangeVM.class);
        return mExchangeVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // Observers registered with this owner follow the activity's lifecycle, not the fragment
        // view's.
        return getHoldingActivity();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mType=getArguments().getInt("type");

        topBar.setTitle(getString(R.string.exchangeRecords))
            .setLeftClick(new FutureTopBar.OnLeftClick() {
                @Override
                public void clickLeft() {
                    getHoldingActivity().finish();
                }
            });

        mAdapter=new RewardHistoryAdapter();
        recyclerRecords.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerRecords.addItemDecoration(UIHelper.getDefaultVerticalDeco(getContext()));
        recyclerRecords.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each scroll to the bottom requests the next page for the same type; the view
                // model tracks the page number.
                mExchangeVM.getPageRecord(mType);
            }
        },recyclerRecords);


        mExchangeVM.getMoneyLive().observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String money) {
                // For a type outside 1, 0 and 2, the amount text stays as the layout set it.
                if(mType==1){
                    tvAmount.setText(String.format(getString(R.string.rewardExchangeFormat),money));
                }else if(mType==0){
                    tvAmount.setText(String.format(getString(R.string.incomeExchangeFormat),money));
                }else if(mType==2){
                    tvAmount.setText(String.format(getString(R.string.liveExchangeFormat),money));
                }
            }
        });

        //所有记录加载完成
        mExchangeVM.getLoadAllLive().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loadAll) {
                // Load-more stays enabled only while loadAll is true, and loadMoreEnd(true) then
                // marks the list as finished.
                mAdapter.setEnableLoadMore(loadAll);
                if(loadAll){
                    mAdapter.loadMoreEnd(true);
                }
            }
        });

        mExchangeVM.getRecordsListLive().observe(getLifecycleOwner(), new Observer<List<ExchangeRecordVO>>() {
            @Override
            public void onChanged(@Nullable List<ExchangeRecordVO> exchangeRecordVOS) {
                // setNewData replaces the whole list, so each emission must hold every record
                // loaded so far. Only pages after the first close the load-more footer; page 1
                // never opened it.
                mAdapter.setNewData(exchangeRecordVOS);
                if(mExchangeVM.getCurPage()>1){
                    mAdapter.loadMoreComplete();
                }
            }
        });

        // Skips the network call when the shared view model already holds an amount, for example
        // after the fragment is recreated.
        if(TextUtils.isEmpty(mExchangeVM.getMoneyLive().getValue())){
            mExchangeVM.getAmountByType(mType);
        }

        // Fetches the first page only when ValidateUtil.isBlack reports the shared record list as
        // empty.
        if(ValidateUtil.isBlack(mExchangeVM.getRecords())){
            mExchangeVM.getPageRecord(mType);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_my_exchange_records;
    }
}
