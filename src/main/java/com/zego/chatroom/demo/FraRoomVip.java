/*
 * Lists a room's VIP members and lets the viewer remove a member's VIP status. VipVM loads the
 * list by room id and publishes it through getVipLive, and each publication replaces the adapter's
 * data. A child click on a row cancels that row's VIP, and on success the whole list is fetched
 * again. The viewer's role goes to RoomVipAdapter.
 */
package com.zego.chatroom.demo;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.VipVO;
import com.zego.chatroom.demo.adapter.RoomVipAdapter;
import com.zego.chatroom.demo.viewmodel.VipVM;

/**
 * 房间尊贵VIP列表, 可取消VIP
 */
@Route(path = "/chatroom/vip")
public class FraRoomVip extends BaseVMFragment {
    @Autowired(name = "roomId")
    long mRoomId;
    @Autowired(name = "role")
    int loginRole;

    VipVM mVipVM;
    RoomVipAdapter mVipAdapter;

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to this fragment, so each time the page opens it starts with a fresh VipVM.
        mVipVM = ViewModelProviders.of(this).get(VipVM.class);
        return mVipVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        // Reuses the managers list layout, including its recycler_mgs list.
        return R.layout.fra_room_managers;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        FutureTopBar topBar = getView(R.id.topBar);
        topBar.setTitle("VIP列表").setLeftClick(this::popFragment);
        RecyclerView recycler = getView(R.id.recycler_mgs);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mVipAdapter = new RoomVipAdapter(loginRole);
        recycler.setAdapter(mVipAdapter);
        mVipVM.getVipLive().observe(this, vip -> mVipAdapter.setNewData(vip.getList()));
        mVipAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            VipVO.ListBean user = mVipAdapter.getData().get(position);
            // Ids are passed as strings. After a removal the list is fetched again instead of the
            // row being removed locally.
            mVipVM.cancelVIP(String.valueOf(mRoomId), String.valueOf(user.getUserId()),
                    count -> mVipVM.getVipList(String.valueOf(mRoomId)));
        });
        mVipVM.getVipList(String.valueOf(mRoomId));
    }
}
