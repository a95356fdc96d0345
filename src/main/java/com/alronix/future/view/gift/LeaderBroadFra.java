/*
 * Shows one ranking list of users, chosen by an int type carried in the fragment arguments.
 * initView reads that type, builds the list and subscribes to the view model's ranking LiveData.
 * initData then asks the view model for that type, so it relies on initView having set mType
 * first. Each emission switches the loading layout between its empty and content states. Tapping a
 * row opens that user's profile unless it is the signed-in user's own row.
 */
package com.alronix.future.view.gift;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.PerRagneAdapter;
import com.alronix.future.base.BaseStatusFra;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.statusview.LoadingLayout;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vm.RangkingVM;
import com.alronix.future.libdata.vo.RangeVO;

import java.util.List;

/**
 * TF内的排行榜列表
 */

public class LeaderBroadFra extends BaseStatusFra {

    @BindView(R.id.recyclerRange)
    RecyclerView recyclerRange;
    @BindView(R.id.layout_loading)
    LoadingLayout layoutLoading;

    PerRagneAdapter mRangeAdapter;
    RangkingVM mRankVM;
    /**
     * Ranking type read from the arguments. It is passed both to the adapter and to the ranking
     * request.
     */
    private int mType;

    /**
     * Stores the type under the key "type" in the arguments, where initView reads it back.
     * Instances should come from here.
     */
    public static LeaderBroadFra getInstance(int type) {

        LeaderBroadFra broadFra = new LeaderBroadFra();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        broadFra.setArguments(bundle);
        return broadFra;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to this fragment, so each ranking page holds its own view model and its own
        // LiveData.
        mRankVM = ViewModelProviders.of(this).get(RangkingVM.class);
        return mRankVM;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_range;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        mType = bundle.getInt("type");
        initRecycler();

        // With the fragment as owner, updates arrive only while it is started, and the observer is
        // removed when it is destroyed.
        mRankVM.getListMutableLiveData().observe(this, new Observer<List<RangeVO>>() {
            @Override
            public void onChanged(@Nullable List<RangeVO> rangeVO) {
                // When ValidateUtil.isBlack reports the list as blank, the empty state is shown
                // and the adapter keeps whatever rows it had. Otherwise the adapter's rows are
                // replaced as a whole, not appended.
                if (ValidateUtil.isBlack(rangeVO)) {
                    //暂无数据
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                    mRangeAdapter.setNewData(rangeVO);
                }
            }
        });
    }

    private void initRecycler() {


        recyclerRange.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerRange.addItemDecoration(UIHelper.getDefaultVerticalDeco(getContext()));
        // The adapter receives mType, so mType must already be read from the arguments; initView
        // does that before calling here.
        mRangeAdapter = new PerRagneAdapter(mType, R.layout.item_per_range_laba);
        mRangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Compares the row's user id as text with the stored "user_id" preference. For
                // example, id 7 against "7" matches, and the tap does nothing. Any other row
                // routes to the profile screen with the id as a long extra.
                if (String.valueOf(mRangeAdapter.getData().get(position).getUserId()).equals(FutureApplication.getSpUtils().getString("user_id"))) {
                    return;
                } else {
                    ARouter.getInstance().build("/app/act/profile").withLong("userId", mRangeAdapter.getData().get(position).getUserId()).navigation();
                }
            }
        });


        recyclerRange.setAdapter(mRangeAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the ranking for mType with 0 as the second argument. The result arrives through
        // the LiveData observed in initView.
        mRankVM.getRanking(mType, 0);
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /**
     * Points the status wrapper at the layout_loading view, the same LoadingLayout bound above.
     */
    @Override
    public int getWrapperResId() {
        return R.id.layout_loading;
    }
}
