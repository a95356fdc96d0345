/*
 * Hosts GroupMemberDelFra for the group id passed as "group_id" in the member-invite container
 * layout, and lets fragments handle a back press before the activity finishes.
 */
package com.alronix.future.view.group;

import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.widget.TopSpaceView;

public class GroupDeleteAct extends FutureBusinessAct {
    @Override
    public int getLayout() {
        return R.layout.act_group_member_invite;
    }

    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public void initView() {
        // With no extras at all nothing is added; with extras but no group_id, the id falls back
        // to 0.
        if (getIntent().getExtras() != null) {
            addFragment(GroupMemberDelFra.getInstance(getIntent().getLongExtra("group_id",0), true), R.id.container);
        }

    }

    @Override
    public void onBackPressed() {
        if (!BackHandlerHelper.handleBackPress(this)) {
            this.finish();
        }
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }
}
