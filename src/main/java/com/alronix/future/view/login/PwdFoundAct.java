/*
 * Hosts a fragment flow that starts with PwdRestOne in the container. Back presses go first to
 * BackHandlerHelper, and the activity finishes only when nothing handles them.
 */
package com.alronix.future.view.login;

import com.alronix.future.R;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseActivity;

/**
 * 忘记密码
 */
public class PwdFoundAct extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.act_pwd_found;
    }

    @Override
    public void initView() {
        addFragment(PwdRestOne.getInstance(), R.id.container);
    }

    @Override
    public void onBackPressed() {
        boolean handle = BackHandlerHelper.handleBackPress(this);
        if (!handle) finish();
    }
}
