/*
 * Lists chat rooms of one type with pull-to-refresh and paging, and joins a room on tap. initView
 * passes the type to the view model and wires the refresh layout's refresh and load-more to it. It
 * also observes the view model's LiveData: each list replaces the adapter's data and ends both
 * spinners, and a load-all flag turns load-more off. initData starts the first load by triggering
 * an automatic refresh.
 */
package com.zego.chatroom.demo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.zego.chatroom.demo.adapter.MyRoomListAdapter;
import com.zego.chatroom.demo.viewmodel.MyRoomVM;

import java.util.List;

@Route(path = "/chatroom/home/list")
public class MyRoomListFra extends BaseVMFragment {
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    MyRoomListAdapter mRoomListAdapter;
    MyRoomVM mRoomVM;
    
    /**
     * Read from the "type" argument, and initView passes it to the view model before any load.
     */
    @Autowired
    int type;

    @Override
    protected BaseViewModel initViewModel() {
        mRoomVM= ViewModelProviders.of(this).get(MyRoomVM.class);
        return mRoomVM;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_my_chat_room;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mRoomVM.setType(type);
        mRefreshLayout=(SmartRefreshLayout) getView(R.id.refresh_layout);
        mRecyclerView=(RecyclerView) getView(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRoomListAdapter=new MyRoomListAdapter();
        // The adapter's own load-more is off, so paging comes only from the refresh layout's
        // load-more callback.
        mRoomListAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mRoomListAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRoomVM.getPageData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRoomVM.refreshPageData();
            }
        });

        mRoomVM.getListLive().observe(getLifecycleOwner(), new Observer<List<RoomListVO>>() {
            @Override
            public void onChanged(@Nullable List<RoomListVO> roomListVOS) {
                // Each emission replaces the shown list. Both refresh and load-more are ended
                // because either one may have started the request.
                mRoomListAdapter.setNewData(roomListVOS);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
        mRoomVM.getLoadAll().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loadAll) {
                // Load-more stays enabled only until the view model reports that all pages are
                // loaded.
                mRefreshLayout.setEnableLoadMore(!loadAll);
            }
        });

        mRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                RoomListVO roomListVO=(RoomListVO) mRoomListAdapter.getData().get(position);
                // Verification is requested only when two things hold. First, the owner id, turned
                // to text by String.valueOf, must differ from the stored "user_id" (empty if
                // missing). Second, the room must be marked for verification. The last joinRoom
                // argument is always false.
                String ownerId=BaseApplication.getSPUtils().getString("user_id", "");
                // rooms owned by the current user skip verification
                RoomHelper.joinRoom(roomListVO.getId(),roomListVO.getChatRoomName(),(!String.valueOf(roomListVO.getOwnerId()).equals(ownerId))&&roomListVO.isIsVerify(), false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // autoRefresh fires onRefresh, so the first page loads through refreshPageData.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // LiveData observers are bound to the fragment itself.
        return this;
    }
}
