/*
 * Shows a three-column grid of hot rooms, a single-column hall list and an auto-playing image
 * banner, all fed by three LiveData streams from RoomHomeVM. initViewModel creates the view model
 * and initView wires views, adapters, click handlers and observers to it. initData then calls
 * autoRefresh, which fires the refresh listener and calls getHotRoomMain; results return through
 * the observers, which replace the adapter data. initData needs the refresh layout and listener
 * that initView set up. Clicking a room in either list joins it through RoomHelper, asking for a
 * password only for rooms the current user does not own.
 */
package com.zego.chatroom.demo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libdata.utils.RoomHelper;
import com.alronix.future.libdata.vo.RoomBannerVO;
import com.alronix.future.libdata.vo.RoomListVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zego.chatroom.demo.adapter.MyRoomListAdapter;
import com.zego.chatroom.demo.adapter.RoomHotListAdapter;
import com.zego.chatroom.demo.view.BannerImageLoader;
import com.zego.chatroom.demo.viewmodel.RoomHomeVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门直播
 */
@Route(path = "/chatroom/list/mainpage")
public class ChatRoomMainPageFra extends BaseVMFragment {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    RecyclerView mRecyclerHall;
    RoomHotListAdapter mRoomListAdapter;
    MyRoomListAdapter mHallListAdpater;

    Banner mBanner;

    /**
     * Source of the hot-room, banner and hall LiveData; getHotRoomMain is called on every refresh,
     * including the first one from initData.
     */
    RoomHomeVM mRoomHotVM;

    @Override
    protected BaseViewModel initViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // is returned while the fragment lives.
        mRoomHotVM = ViewModelProviders.of(this).get(RoomHomeVM.class);
        return mRoomHotVM;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_chat_room_main;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mRefreshLayout = getView(R.id.refresh_layout);
        // Only pull-to-refresh is offered, since each hot-list update replaces the whole adapter
        // data through setNewData.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView = getView(R.id.recycler_room);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        mRecyclerHall = getView(R.id.recycler_hall);
        // The hall list does not take part in nested scrolling itself, and its size is treated as
        // fixed by setHasFixedSize.
        mRecyclerHall.setNestedScrollingEnabled(false);
        mRecyclerHall.setHasFixedSize(true);
        mRecyclerHall.setLayoutManager(new LinearLayoutManager(getContext()));

        mRoomListAdapter = new RoomHotListAdapter();
        mRecyclerView.setAdapter(mRoomListAdapter);

        mHallListAdpater = new MyRoomListAdapter();
        mRecyclerHall.setAdapter(mHallListAdpater);

        mRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, so the position matches the
                // list last passed to setNewData.
                RoomListVO vo = mRoomListAdapter.getData().get(position);
                String myUserId = BaseApplication.getSPUtils().getString("user_id", "");
                // The owner id is turned into a string to match the saved user_id. For example,
                // owner 42 with saved id "42" never needs a password. With no saved id the default
                // "" never matches, so isIsVerify alone decides.
                boolean hasPass = !String.valueOf(vo.getOwnerId()).equals(myUserId) && vo.isIsVerify(); //是否需要输入密码
                RoomHelper.joinRoom(vo.getId(), vo.getChatRoomName(), hasPass, false);
            }
        });

        mHallListAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomListVO vo = mHallListAdpater.getData().get(position);
                String myUserId = BaseApplication.getSPUtils().getString("user_id", "");
                boolean hasPass = !String.valueOf(vo.getOwnerId()).equals(myUserId) && vo.isIsVerify(); //是否需要输入密码
                RoomHelper.joinRoom(vo.getId(), vo.getChatRoomName(), hasPass, false);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner started here is stopped in the hot-list observer, not in the banner
                // or hall observers.
                mRoomHotVM.getHotRoomMain();
            }
        });


        mBanner = getView(R.id.banner);
        mBanner.isAutoPlay(true);
        // Slides advance every 2000 ms while auto-play is on.
        mBanner.setDelayTime(2000);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片加载器
        mBanner.setImageLoader(new BannerImageLoader());
        // Banner clicks are received but do nothing.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

        // Observers are bound to getLifecycleOwner, which is this fragment, so callbacks are
        // delivered only while it is active.
        mRoomHotVM.getHotLive().observe(getLifecycleOwner(), new Observer<List<RoomListVO>>() {
            @Override
            public void onChanged(@Nullable List<RoomListVO> roomListVOS) {
                mRefreshLayout.finishRefresh();
                mRoomListAdapter.setNewData(roomListVOS);
            }
        });

        mRoomHotVM.getBannerLive().observe(getLifecycleOwner(), new Observer<List<RoomBannerVO>>() {
            @Override
            public void onChanged(@Nullable List<RoomBannerVO> bannerList) {
                // The banner stays hidden until the first list arrives. Each banner's getShowPic
                // value becomes one image, in list order, and start() restarts the banner with
                // them.
                mBanner.setVisibility(View.VISIBLE);
                List<String> pics = new ArrayList<>();
                for (RoomBannerVO vo : bannerList) {
                    pics.add(vo.getShowPic());
                }
                mBanner.setImages(pics).start();
            }
        });

        mRoomHotVM.getHallLive().observe(getLifecycleOwner(), new Observer<List<RoomListVO>>() {
            @Override
            public void onChanged(@Nullable List<RoomListVO> mHallVos) {
                // The hall heading is shown when the first hall list arrives.
                getView(R.id.tv_hall).setVisibility(View.VISIBLE);
                mHallListAdpater.setNewData(mHallVos);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on fragment hide/show transactions, so auto-play pauses while
        // another fragment covers this one and resumes when it is shown.
        if (hidden) {
            mBanner.stopAutoPlay();
        } else {
            mBanner.startAutoPlay();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // This goes through the same refresh listener as a user pull, so the first load and later
        // reloads share one path.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
