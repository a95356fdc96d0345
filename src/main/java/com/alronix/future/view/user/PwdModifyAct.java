/*
 * Collects an optional old password and a new one typed twice, checks the new one locally, and
 * sends both to PwdVM. The page closes with a success toast once PwdVM's pwdModify value turns
 * true. The old-password row is shown or hidden from the stored hide_original_pwd flag when the
 * view is built. One toggle shows or masks both new-password fields together.
 */
package com.alronix.future.view.user;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.view.viewmodel.PwdVM;
import com.alronix.future.widget.TopSpaceView;

/**
 * 修改登录密码: 原密码(服务端不要求原密码时不显示, hide_original_pwd)、新密码两遍
 */
public class PwdModifyAct extends FutureBusinessAct {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etPwdConfirm)
    EditText etPwdConfirm;
    @BindView(R.id.ivToggle)
    ImageView ivToggle;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.layoutOld)
    RelativeLayout layoutOld;

    PwdVM mPwdVM;
    /**
     * Starts false, so the first tap on the toggle reveals the text.
     */
    private boolean mShowPwd;

    @Override
    protected BaseViewModel initViewModel() {
        mPwdVM = ViewModelProviders.of(this).get(PwdVM.class);
        return mPwdVM;
    }

    @Override
    public void initView() {
        topBar.setTitle(getString(R.string.modify_pwd)).setLeftClick(() -> {
            KeyBoardUtils.hideKeyboard(this);
            finish();
        });
        // When this row is hidden, its EditText is still read on submit, and modifyPwd gets
        // whatever text it holds.
        layoutOld.setVisibility(FutureApplication.getSpUtils().getBoolean("hide_original_pwd") ? View.GONE : View.VISIBLE);
        // A false value leaves the page open; only true shows the toast and finishes.
        mPwdVM.getPwdModify().observe(this, modified -> {
            if (modified) {
                UIUtils.toastLongMessage(getString(R.string.modify_success));
                finish();
            }
        });
    }

    @OnClick({R.id.ivToggle, R.id.btnCommit})
    void onClickViews(View view) {
        if (view.getId() == R.id.ivToggle) {
            mShowPwd = !mShowPwd;
            etNewPwd.setTransformationMethod(mShowPwd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // Copying the new field's method keeps the confirm field in the same shown or masked
            // state.
            etPwdConfirm.setTransformationMethod(etNewPwd.getTransformationMethod());
            ivToggle.setImageResource(mShowPwd ? R.mipmap.ic_login_open : R.mipmap.ic_login_close);
        } else if (view.getId() == R.id.btnCommit) {
            // The checks run in order and only the first failure is shown: empty, then a mismatch
            // with the confirm field, then UIHelper.isCorrectPwd. For example, "abc" against "abd"
            // gets pwd_not_same, even if "abc" would also break the rule.
            String newPwd = etNewPwd.getText().toString();
            if (TextUtils.isEmpty(newPwd)) {
                UIUtils.toastLongMessage(getString(R.string.pwd_not_null));
            } else if (!newPwd.equals(etPwdConfirm.getText().toString())) {
                UIUtils.toastLongMessage(getString(R.string.pwd_not_same));
            } else if (!UIHelper.isCorrectPwd(newPwd)) {
                UIUtils.toastLongMessage(getString(R.string.passwordRule));
            } else {
                // The old password is sent without any local check, and the keyboard is hidden
                // before the request starts.
                KeyBoardUtils.hideKeyboard(this);
                mPwdVM.modifyPwd(etOldPwd.getText().toString(), newPwd);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_pwd_modify;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }
}
