/*
 * Fragment that shows a ranking subcategory list. It gets a RankingChatChildVM scoped to itself
 * and sets up a vertical RecyclerView with a RankingChildListAdapter. It then observes the view
 * model's list LiveData and replaces the adapter's data whenever a new list is published. A single
 * instance is cached statically and returned by getInstance.
 */
package com.braletor.minichat.view;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.braletor.minichat.R;
import com.braletor.minichat.adapter.RankingChildListAdapter;
import com.braletor.minichat.ranking.RankingChildVO;
import com.braletor.minichat.vm.RankingChatChildVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class RankingChildFra extends BaseVMFragment {
RecyclerView recyclerView;
private SmartRefreshLayout mSmartRefreshLayout;
private RecyclerView rcvMenuList;
RankingChildListAdapter mAdapter;
private String  mChatRoomId;
private int mType;
private RankingChatChildVM vm;
private static RankingChildFra rankingChildFra;
public static RankingChildFra getInstance(){
    if (rankingChildFra==null)rankingChildFra=new RankingChildFra();
    return rankingChildFra;
}

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // ViewModelProviders.of(this) ties the view model to this fragment's ViewModelStore, so it
        // lasts as long as the fragment does.
        vm= ViewModelProviders.of(this).get(RankingChatChildVM.class);
        recyclerView=rootView.findViewById(R.id.recycle_ranking_chat);
        mSmartRefreshLayout=rootView.findViewById(R.id.srf_refresh_rankingchat);
        // initAdapter must run before initsub because the observer writes into mAdapter, and
        // LiveData can deliver its current value as soon as the owner is active.
        initAdapter();
        initsub();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter=new RankingChildListAdapter(getContext());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initsub() {
        vm.getListMutableLiveData().observe(getLifecycleOwner(), new Observer<List<RankingChildVO>>() {
            @Override
            public void onChanged(List<RankingChildVO> rankingChildVOS) {
                
              // setNewData replaces the whole list instead of appending to it, so each emission is
              // a full snapshot.
              mAdapter.setNewData(rankingChildVOS);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.frag_ranking_chat;
    }

    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // Returning the fragment itself keeps the list observer active until the fragment, not
        // just its view, is destroyed.
        return this;
    }
}
