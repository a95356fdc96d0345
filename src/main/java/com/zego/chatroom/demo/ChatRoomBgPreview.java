/*
 * Fragment at "/chatroom/bgpreview" that shows one room background and lets the user apply it.
 * initView resolves bgType through RoomConfig.getBackground to a drawable resource for the image.
 * The Use button stores bgType in the activity-scoped RoomHandleVM, then pops back to the room
 * creation or room settings screen.
 */
package com.zego.chatroom.demo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.zego.chatroom.demo.viewmodel.RoomHandleVM;

@Route(path = "/chatroom/bgpreview")
public class ChatRoomBgPreview extends BaseVMFragment {
    ImageView iVCoverPreview;
    Button mBtnUse;
    RoomHandleVM mRoomHandleVM;
    @Autowired(name = "bgType")
    String bgType;
    @Autowired(name = "chooseType")
    int chooseType;
    FutureTopBar mFutureTopBar;

    @Override
    protected BaseViewModel initViewModel() {
        mRoomHandleVM = ViewModelProviders.of(getHoldingActivity()).get(RoomHandleVM.class);
        return mRoomHandleVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return getHoldingActivity();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_chat_room_bg_preview;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mFutureTopBar = (FutureTopBar) getView(R.id.topBar);
        mFutureTopBar.setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                ChatRoomBgPreview.this.popFragment();
            }
        });

        iVCoverPreview = (ImageView) getView(R.id.iv_cover_md);
        mBtnUse = (Button) getView(R.id.btnUse);
        // bgType is the position string sent by ChatRoomBgChooseFra, for example "2".
        int background = RoomConfig.getBackground(bgType);
        iVCoverPreview.setBackgroundResource(background);
        mBtnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before popping, so the screen returned to can read the new background
                // from the shared view model.
                mRoomHandleVM.setRoomBg(bgType);
                // chooseType 0 means the flow began at room creation, so it pops to
                // ChatRoomCreateFra; any other value returns to FraRoomSetting. popUp gets the
                // class's simple name as its target.
                if (chooseType == 0) {
                    popUp(ChatRoomCreateFra.class.getSimpleName());
                } else {
                    popUp(FraRoomSetting.class.getSimpleName());
                }
            }
        });
    }
}
