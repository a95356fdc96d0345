/*
 * Hosts real-name verification as a standalone screen. The top bar gets its title, back icon and
 * accent colors. NameVerifyFragment is added in TYPE_SINGLE mode, so on success the fragment just
 * finishes this activity and posts no event. Back presses go first to BackHandlerHelper, and the
 * activity finishes only when the press is reported unhandled.
 */
package com.alronix.future.view.certification;

import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.widget.TopSpaceView;

/**
 * 用户实名认证
 */
public class NameCertificationAct extends FutureBusinessAct {

    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.frame_certify)
    FrameLayout frameCertify;

    @Override
    public int getLayout() {
        return R.layout.act_user_certificatioin;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // No view model here; the hosted fragment builds its own NameCertifyVM in its own scope.
        return null;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public void initView() {
        topBar.setTitle(getString(R.string.name_ceitify))
                .setLeftBtn(R.mipmap.ic_bak_white)
                .setBackGroundRes(R.color.colorAccent)
                .setTitleColor(ContextCompat.getColor(this, android.R.color.white))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        finish();
                    }
                });
        addFragment(
                NameVerifyFragment.getInstance(NameVerifyFragment.TYPE_SINGLE),
                R.id.frame_certify);
    }

    @Override
    public void onBackPressed() {
        // A true result means the press was consumed inside the activity, so finishing is skipped.
        if (!BackHandlerHelper.handleBackPress(this)) {
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        // Accent status bar with a dark font, fitting system windows; keyboardEnable lets the
        // layout react when the soft keyboard opens.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.colorAccent)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.1f);
        mImmersionBar.init();
    }
}
