/*
 * Hosts the group member invite screen: when the intent carries extras, it adds
 * GroupMemberInviteFra for the "group_id" extra to R.id.container. It has no top bar, no top space
 * view and no view model, and back presses go to BackHandlerHelper before the activity is
 * finished.
 */
package com.alronix.future.view.group;

import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.widget.TopSpaceView;

/**
 * 群成员邀请
 */
public class GroupInviteAct extends FutureBusinessAct {
    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            // When extras exist but "group_id" is absent, the fragment is created with group id 0.
            addFragment(GroupMemberInviteFra.getInstance(getIntent().getLongExtra("group_id", 0L), true), R.id.container);
        }
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only if no fragment has handled the back press.
        if (!BackHandlerHelper.handleBackPress(this)) {
            finish();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_group_member_invite;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        // A null top space view goes with isNeedTop returning false.
        return null;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // A null view model is returned because this activity keeps no data of its own.
        return null;
    }
}
