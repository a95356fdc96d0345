/*
 * Hosts RedPacketFra in the packet_container slot and passes it the "group_id" intent extra. It
 * uses no view model and no top bar. Back presses go to BackHandlerHelper first, and the activity
 * finishes only when nothing handled them.
 */
package com.alronix.future.view.redpacket;

import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.widget.TopSpaceView;

/**
 * 红包页
 */
public class RedPacketAct extends FutureBusinessAct {

    @Override
    public void initView() {
        // Null when the extra is absent; it is passed on unchanged.
        String groupId = getIntent().getStringExtra("group_id");
        addFragment(RedPacketFra.getInstance(groupId), R.id.packet_container);
    }

    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.act_red_packet;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }


    @Override
    public void onBackPressed() {
        if (!BackHandlerHelper.handleBackPress(this)) {
            finish();
        }
    }
}
