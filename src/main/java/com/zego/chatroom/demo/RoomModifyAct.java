/*
 * Container activity for the "/chatroom/modify/act" route that hosts the fragment from the
 * "/chatroom/modify" route and passes on the injected roomId. It forwards activity results to that
 * fragment and lets BackHandlerHelper handle back presses before finishing.
 */
package com.zego.chatroom.demo;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseVMActivity;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.zego.chatroom.demo.viewmodel.RoomHandleVM;

/**
 * Function:实现fragment独立于Activity的跳转
 */
@Route(path = "/chatroom/modify/act")
public class RoomModifyAct extends BaseVMActivity {

    private RoomHandleVM mRoomHandleVM;
    @Autowired(name = "roomId")
    long roomId;

    BaseFragment mFragment;
    @Override
    public int getLayout() {
        return R.layout.act_container;
    }

    @Override
    public void initView() {
        // roomId is passed on as a long argument under the same key it arrived with.
        mFragment = (BaseFragment) ARouter.getInstance().
                build("/chatroom/modify").
                withLong("roomId",roomId).navigation();
        addFragment(mFragment, R.id.container);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Clearing the saved fragment state before super.onCreate stops the FragmentManager from
        // restoring earlier fragments, so a recreated activity holds no restored copy beside the
        // fragment that initView adds.
        if(savedInstanceState != null){
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseViewModel initViewModel() {
        mRoomHandleVM = ViewModelProviders.of(this).get(RoomHandleVM.class);
        return mRoomHandleVM;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( mFragment != null ){
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs only when no fragment consumed the back press.
        if (!BackHandlerHelper.handleBackPress(this)) {
            finish();
        }
    }
}
