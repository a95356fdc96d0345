/*
 * Container activity for the "/chatroom/handle" route that hosts one fragment chosen from the
 * injected type: 1 opens ChatRoomCreateFra and 2 opens RoomMainPageFra. Activity results are
 * forwarded to that fragment, and back presses go to BackHandlerHelper before the activity
 * finishes.
 */
package com.zego.chatroom.demo;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseVMActivity;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.zego.chatroom.demo.viewmodel.RoomHandleVM;

/**
 * Function:实现fragment独立于Activity的跳转
 */
@Route(path = "/chatroom/handle")
public class RoomHandleAct extends BaseVMActivity {

    private RoomHandleVM mRoomHandleVM;
    static String SAVE_FRAGMENT = "save";
    @Autowired
    int type;

    BaseFragment mFragment;
    @Override
    public int getLayout() {
        return R.layout.act_container;
    }

    @Override
    public void initView() {
        // Any type other than 1 or 2 leaves mFragment null when it is passed to addFragment.
        if (type == 1) {
            mFragment = (BaseFragment) new ChatRoomCreateFra();
        } else if (type == 2) {
            mFragment = (BaseFragment) new RoomMainPageFra();
        }
        addFragment(mFragment, R.id.container);
    }

    /**
     * Because super is not called, the FragmentManager's state is not written to outState, so no
     * fragment state is carried into a recreated activity.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // state is deliberately not saved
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
