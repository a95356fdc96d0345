/*
 * Lists a room's managers. initViewModel creates the RoomManagerVM first, and initView depends on
 * that order because it requests the managers for mRooId and observes the result, replacing the
 * adapter's whole data on each update. The adapter is built with the caller's role, and taps on an
 * item's tvSet child pass the item position to renderManager. The top bar's back action pops this
 * fragment.
 */
package com.zego.chatroom.demo;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.RoomUserVO;
import com.zego.chatroom.demo.adapter.RoomManagersAdapter;
import com.zego.chatroom.demo.viewmodel.RoomManagerVM;

import java.util.List;

/**
 * 房间管理员列表
 */
@Route(path = "/chatroom/managers")
public class FraRoomManagers extends BaseVMFragment {

    FutureTopBar mTopBar;
    RecyclerView mRecyermanagers;
    @Autowired(name = "roomId")
    long mRooId;
    @Autowired(name = "role")
    int loginRole;

    /**
     * Created in initViewModel and dereferenced in initView, so it stays null until the base class
     * has called initViewModel.
     */
    RoomManagerVM mManagerVM;

    RoomManagersAdapter mManagersAdapter;


    @Override
    protected void initView(View parent) {
        super.initView(parent);
        mTopBar = getView(R.id.topBar);
        mTopBar.setTitle("管理员列表").setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                popFragment();
            }
        });
        mRecyermanagers = getView(R.id.recycler_mgs);
        mRecyermanagers.setLayoutManager(new LinearLayoutManager(getContext()));
        // The role is copied into the adapter when it is built, so a later change to loginRole
        // does not reach it.
        mManagersAdapter = new RoomManagersAdapter(loginRole);
        mRecyermanagers.setAdapter(mManagersAdapter);
        // The request is issued before the observer is attached; LiveData delivers its latest
        // value to a new observer, so a result set in between still arrives.
        mManagerVM.getRoomManagers(mRooId);
        mManagerVM.getManagersLive().observe(getLifecycleOwner(), new Observer<List<RoomUserVO>>() {
            @Override
            public void onChanged(@Nullable List<RoomUserVO> roomUserVOS) {
                mManagersAdapter.setNewData(roomUserVOS);
            }
        });

        mManagersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the tvSet child act, and the adapter position rather than a user id
                // is handed to the view model.
                if (view.getId() == R.id.tvSet) {
                    mManagerVM.renderManager(position);
                }
            }
        });
    }

    @Override
    protected BaseViewModel initViewModel() {
        mManagerVM = ViewModelProviders.of(this).get(RoomManagerVM.class);
        return mManagerVM;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_room_managers;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
