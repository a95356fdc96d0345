/*
 * Fragment at "/chatroom/choosebg" that lists room backgrounds in a two-column grid. Tapping an
 * item's status icon marks it, stores its position as the room background in RoomHandleVM and pops
 * this screen. Tapping preview opens ChatRoomBgPreview in R.id.container and forwards type as
 * chooseType. RoomHandleVM is taken from the holding activity, so this screen and the preview
 * share one instance.
 */
package com.zego.chatroom.demo;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.zego.chatroom.demo.adapter.ChatRoomBgAdapter;
import com.zego.chatroom.demo.viewmodel.RoomHandleVM;

@Route(path = "/chatroom/choosebg")
public class ChatRoomBgChooseFra extends BaseVMFragment {
    RecyclerView mRecyclerBgs;
    FutureTopBar mTopBar;
    ChatRoomBgAdapter mBgAdapter;
    RoomHandleVM mRoomHandleVM;
    @Autowired(name = "checkType")
    int check;

    //0 创建房间 其他 房间设置
    @Autowired(name = "choose")
    int type;

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to the holding activity rather than this fragment, so ChatRoomBgPreview gets the
        // same RoomHandleVM and sees the same setRoomBg calls.
        mRoomHandleVM = ViewModelProviders.of(getHoldingActivity()).get(RoomHandleVM.class);
        return mRoomHandleVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return getHoldingActivity();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_chat_room_bg_choose;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTopBar = (FutureTopBar) getView(R.id.topBar);
        mRecyclerBgs = (RecyclerView) getView(R.id.recycler_bgs);
        mRecyclerBgs.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mTopBar.setTitle(getString(R.string.room_bg)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                popFragment();
            }
        });

        mBgAdapter = new ChatRoomBgAdapter(check);
        //不允许加载更多
        mBgAdapter.setEnableLoadMore(false);
        mRecyclerBgs.setAdapter(mBgAdapter);
        mBgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivStatus) {
                    // The grid position serves as the background id: position 3 is stored as "3",
                    // the same string form the preview passes to RoomConfig.getBackground.
                    mBgAdapter.toggle(position);
                    //选中后返回
                    mRoomHandleVM.setRoomBg(String.valueOf(position));
                    popFragment();
                } else if (view.getId() == R.id.tvPreview) {
                    //预览
                    BaseFragment chatRoomBgPreview = (BaseFragment) ARouter.getInstance()
                            .build("/chatroom/bgpreview")
                            .withInt("chooseType", type)
                            .withString("bgType", String.valueOf(position))
                            .navigation();
                    // The preview is added on top of this fragment; type travels as chooseType so
                    // the preview's Use button can tell which screen to return to, 0 meaning room
                    // creation.
                    addFragment(chatRoomBgPreview, R.id.container);
                }
            }
        });
    }
}
