/*
 * Shows paged room search results for a key that can change while the fragment is open. The key
 * arrives first as a route argument and later through EventBus String events or direct search
 * calls; each updates RoomSearchVM and triggers a pull-to-refresh. That refresh asks the view
 * model for fresh data, while load-more asks it for the next page. Every list the view model
 * publishes replaces the adapter data and ends both the refresh and load-more indicators. Tapping
 * a result joins that room.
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
import com.zego.chatroom.demo.adapter.SearchRoomListAdapter;
import com.zego.chatroom.demo.viewmodel.RoomSearchVM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 房间搜索列表
 */
@Route(path = "/chatroom/searchRoom")
public class FraRoomSerch extends BaseVMFragment {

    SearchRoomListAdapter mListAdapter;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerResult;
    RoomSearchVM mSearchVM;
    @Autowired(name = "searchKey")
    String searchContent;


    @Override
    protected void initView(View parent) {
        super.initView(parent);
        // Registered here and unregistered in onDestroy, so String events reach onkeyReceive for
        // the whole span between the two.
        EventBus.getDefault().register(this);
        mRefreshLayout = getView(R.id.refresh_layout);
        mRecyclerResult = getView(R.id.recycler_result);
        mRecyclerResult.setLayoutManager(new LinearLayoutManager(getContext()));
        mListAdapter = new SearchRoomListAdapter();
        // Paging is driven by the refresh layout's load-more instead of the adapter's own.
        mListAdapter.setEnableLoadMore(false);
        mRecyclerResult.setAdapter(mListAdapter);
        mSearchVM.setSearchContent(searchContent);

        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomListVO roomList = ((RoomListVO) mListAdapter.getData().get(position));
                String userId = BaseApplication.getSPUtils().getString("user_id", "");
                // The third argument is true only when isIsVerify is set and the room's owner
                // differs from the stored user id; for example, ownerId 42 with stored id "42"
                // gives false even for a room that requires verification.
                RoomHelper.joinRoom(
                        roomList.getId(),
                        roomList.getChatRoomName(),
                        !String.valueOf(roomList.getOwnerId()).equals(userId) && roomList.isIsVerify(), false
                );
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mSearchVM.getPageData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mSearchVM.refreshPageData();
            }
        });
        mSearchVM.getListLive().observe(getLifecycleOwner(), new Observer<List<RoomListVO>>() {
            @Override
            public void onChanged(@Nullable List<RoomListVO> roomListVOS) {
                // setNewData replaces the full list, so after a load-more the rows shown are
                // exactly what the view model published.
                mListAdapter.setNewData(roomListVOS);
                // Both indicators are stopped because the same observer serves refresh and
                // load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Subscribe()
    public void onkeyReceive(String key) {
        // The comparison is against the last key searched. A null key throws here.
        if (key.equals(searchContent)) {
            return;
        }
        // Storing the key makes a repeat of the same event a no-op.
        searchContent = key;
        mSearchVM.setSearchContent(key);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Does nothing before initViewModel has run. It does not update searchContent, so onkeyReceive
     * still compares new events with the previous key.
     */
    public void search(final String key) {
        if (mSearchVM != null) {
            mSearchVM.setSearchContent(key);
            mRefreshLayout.autoRefresh();
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // autoRefresh fires onRefresh, which loads the first page for the key set in initView.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Must run before initView, which calls setSearchContent on this field.
        mSearchVM = ViewModelProviders.of(this).get(RoomSearchVM.class);
        return mSearchVM;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_room_search;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
