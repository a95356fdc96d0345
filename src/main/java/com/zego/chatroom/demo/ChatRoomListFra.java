/*
 * Shows chat rooms of one type in a two-column grid with pull-to-refresh and load-more, backed by
 * a RoomListVM scoped to this fragment. initView wires the list, the refresh callbacks and two
 * LiveData observers; initData passes type to the view model and starts the first refresh. The
 * view model answers refresh and load-more by publishing the whole list, which replaces the
 * adapter's data, and a load-all flag that turns load-more off. Tapping a room joins it through
 * RoomHelper.
 */
package com.zego.chatroom.demo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libdata.utils.RoomHelper;
import com.alronix.future.libdata.vo.RoomListVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zego.chatroom.demo.adapter.RoomListAdapter;
import com.zego.chatroom.demo.viewmodel.RoomListVM;

import java.util.List;

/**
 * 聊天室列表
 */
@Route(path = "/chatroom/list/fragment")
public class ChatRoomListFra extends BaseVMFragment {
    /**
     * Set from the "type" argument and given to both the adapter and the view model.
     */
    @Autowired
    int type;

    SmartRefreshLayout mRefreshLayout;
    RoomListAdapter mRoomListAdapter;
    RoomListVM mRoomListVM;
    RecyclerView mRecyclerView;


    @Override
    protected BaseViewModel initViewModel() {
        mRoomListVM = ViewModelProviders.of(this).get(RoomListVM.class);
        return mRoomListVM;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_chat_room_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        mRefreshLayout = (SmartRefreshLayout) getView(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) getView(R.id.recycler_room);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRoomListAdapter = new RoomListAdapter(type);
        mRecyclerView.setAdapter(mRoomListAdapter);


        mRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomListVO roomListVO = mRoomListAdapter.getData().get(position);
                // Current user id cached in preferences, or an empty string when absent.
                String userId = BaseApplication.getSPUtils().getString("user_id", "");

                // The third argument is true only when the room has verification on and the
                // current user is not its owner; the owner id is turned into a string to compare
                // it with the stored id.
                RoomHelper.joinRoom(roomListVO.getId(),
                        roomListVO.getChatRoomName(),
                        !String.valueOf(roomListVO.getOwnerId()).equals(userId)
                                && roomListVO.isIsVerify(), false);

            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRoomListVM.getPageData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRoomListVM.refreshPageData();
            }
        });

        // Each emission is the full list, so it replaces the data and ends whichever of refresh or
        // load-more was running.
        mRoomListVM.getListLive().observe(getLifecycleOwner(), new Observer<List<RoomListVO>>() {
            @Override
            public void onChanged(@Nullable List<RoomListVO> roomListVOS) {
                mRoomListAdapter.setNewData(roomListVOS);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

            }
        });

        mRoomListVM.getLoadAll().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Once everything is loaded, load-more is switched off; a later false switches it
                // back on.
                mRefreshLayout.setEnableLoadMore(!aBoolean);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // type must reach the view model before autoRefresh, which triggers onRefresh and so
        // refreshPageData.
        mRoomListVM.setType(type);
        mRefreshLayout.autoRefresh();

    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
