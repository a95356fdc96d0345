/*
 * Shows the overall ranking list in a RecyclerView. RankingChatChildVM is asked for the ranking of
 * the "type" fragment argument, with no room given. Each list it publishes is shown through a new
 * TotalRankAdapter.
 */
package com.alronix.future.view.chat;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.R;
import com.alronix.future.adapter.rank.TotalRankAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.braletor.minichat.ranking.RankingChildVO;
import com.braletor.minichat.vm.RankingChatChildVM;

import java.util.List;

public class TotalRankListFra extends BaseVMFragment {

    /**
     * Created in initViewModel and used by initData and subscribeData.
     */
    RankingChatChildVM vm;
    private RecyclerView recyclerView;
    private TotalRankAdapter adapter;


    @Override
    protected int setLayoutId() {
        return R.layout.frag_total_rank_list;
    }

    @Override
    protected BaseViewModel initViewModel() {
        vm = ViewModelProviders.of(this).get(RankingChatChildVM.class);
        return vm;
    }

    @Override
    protected void initData() {
        super.initData();
        // recyclerView must be assigned before subscribeData, because the observer sets its
        // adapter.
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Subscribes before the request so the result reaches the observer. The arguments must
        // exist, or getArguments().getInt throws; a missing "type" key reads as 0.
        subscribeData();
        // 总榜: 不限房间
        vm.getRankingList(getArguments().getInt("type"), null);
    }

    private void subscribeData() {
        vm.getListMutableLiveData().observe(getLifecycleOwner(), new Observer<List<RankingChildVO>>() {
            @Override
            public void onChanged(List<RankingChildVO> rankingChildVOs) {
                // Each emission builds a fresh adapter over the new list instead of updating the
                // old one.
                adapter = new TotalRankAdapter(rankingChildVOs);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * Observers are tied to the fragment's own lifecycle, not to its view's.
     */
    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
