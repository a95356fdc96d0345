/*
 * Shows a ranking of chat rooms in the same layout as the user ranking page. initView builds the
 * list and subscribes to the room-rank LiveData, and initData requests the room ranking. Each
 * emission switches the loading layout between its empty and content states. Tapping a row joins
 * that room through RoomHelper, and the signed-in user's id decides whether ownership bypasses the
 * room's verify flag.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.RoomRagneAdapter;
import com.alronix.future.base.BaseStatusFra;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.statusview.LoadingLayout;
import com.alronix.future.libdata.utils.RoomHelper;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vm.RangkingVM;
import com.alronix.future.libdata.vo.RoomRankVO;

import java.util.List;

/**
 * TF内的排行榜列表
 */

public class LeaderBroadRoomFra extends BaseStatusFra {

    @BindView(R.id.recyclerRange)
    RecyclerView recyclerRange;
    @BindView(R.id.layout_loading)
    LoadingLayout layoutLoading;

    RoomRagneAdapter mRangeAdapter;
    RangkingVM mRankVM;
    private int mType;

    /**
     * Stores the type under "type" in the arguments, the same way LeaderBroadFra's factory does.
     */
    public static LeaderBroadRoomFra getInstance(int type) {
        LeaderBroadRoomFra broadFra = new LeaderBroadRoomFra();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        broadFra.setArguments(bundle);
        return broadFra;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to this fragment, so this page's room ranking LiveData is not shared with the
        // user ranking pages.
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
        initRecycler();


        mRankVM.getRoomRankLive().observe(this, new Observer<List<RoomRankVO>>() {
            @Override
            public void onChanged(@Nullable List<RoomRankVO> roomRankVOS) {
                // A list that ValidateUtil.isBlack reports as blank shows the empty state and
                // leaves earlier rows in place. Any other list replaces all rows.
                if (ValidateUtil.isBlack(roomRankVOS)) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                    mRangeAdapter.setNewData(roomRankVOS);
                }
            }
        });

    }

    private void initRecycler() {

        recyclerRange.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerRange.addItemDecoration(UIHelper.getDefaultVerticalDeco(getContext()));
        mRangeAdapter = new RoomRagneAdapter();
        recyclerRange.setAdapter(mRangeAdapter);
        mRangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the tapped row's data from the adapter by position.
                RoomRankVO rankVo = mRangeAdapter.getItem(position);
                // An empty default means a missing preference matches no owner id.
                String userId = BaseApplication.getSPUtils().getString("user_id", "");
                // The third argument is true only when isVerify() is set and the owner id, as
                // text, differs from the stored user id. For example, with owner 42 and stored
                // "42", it is false even for a room with the flag set; with stored "13", it
                // follows isVerify().
                RoomHelper.joinRoom(rankVo.getChatRoomId(), rankVo.getChatRoomName(), !String.valueOf(rankVo.getOwnerId()).equals(userId) && rankVo.isVerify(), false);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Fetches the room ranking. The result comes back through getRoomRankLive, observed in
        // initView.
        mRankVM.getRoomRank();
    }

    @Override
    public void onRetry() {
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public int getWrapperResId() {
        return R.id.layout_loading;
    }
}
