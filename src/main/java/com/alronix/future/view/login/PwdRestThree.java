/*
 * Final step of a password reset: takes a PwdResetParam passed in through the fragment arguments,
 * has the user type a new password twice, and sends both values, MD5-hashed, through
 * LoginViewModel.resetPwd. The fragment itself is the single TextWatcher for both fields, so every
 * edit in either field strips CJK ideographs, clears the hint and updates the confirm button. The
 * result comes back through getPwdModifyLive: success closes the host activity, failure only shows
 * a toast. initView must run before any click, because it loads mPwdResetParam, which toModify
 * fills in.
 */
package com.alronix.future.view.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.param.PwdResetParam;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.view.viewmodel.LoginViewModel;
import com.tencent.qcloud.uikit.common.utils.MD5Utils;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * @Description: 重置密码
 */
public class PwdRestThree extends BaseVMFragment implements CustomAdapt , TextWatcher {

    @BindView(R.id.iv_toggle2)
    ImageView ivToggle2;
    @BindView(R.id.iv_toggle)
    ImageView ivToggle;
    @BindView(R.id.et_pwdConfirm)
    EditText etPwdConfirm;
    @BindView(R.id.et_pwdInput)
    EditText etPwdInput;
    @BindView(R.id.pwdTip)
    TextView pwdTip;
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Built elsewhere and handed over through getInstance; toModify writes the hashed passwords
     * into it just before the reset call.
     */
    PwdResetParam mPwdResetParam ;
    LoginViewModel mLoginViewModel ;
    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to this fragment, so the observer attached in initView watches the same instance
        // that toModify calls resetPwd on.
        mLoginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        return mLoginViewModel;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return mActivity;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_pwd_rest_three;
    }

    /**
     * Stores the param under the key "pwdRest"; initView reads it back with the same key, so both
     * places must change together.
     */
    public static PwdRestThree getInstance(PwdResetParam resetParam){
        PwdRestThree pwdrest = new PwdRestThree() ;
        Bundle bundle = new Bundle() ;
        bundle.putSerializable("pwdRest",resetParam);
        pwdrest.setArguments(bundle);
        return pwdrest ;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar.setTitle(getString(R.string.set_new_pwd))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        KeyBoardUtils.hideKeyboard(getHoldingActivity());
                        popFragment();
                    }
                });
        etPwdInput.addTextChangedListener(this);
        etPwdConfirm.addTextChangedListener(this);
        // Success finishes the whole host activity, not just this fragment; failure keeps the
        // screen so the user can try again.
        mLoginViewModel.getPwdModifyLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if(aBoolean){
                    UIUtils.toastLongMessage(getString(R.string.pwd_reset_ok));
                    getHoldingActivity().finish();
                }else{
                    UIUtils.toastLongMessage(getString(R.string.pwd_reset_fail));
                }
            }
        });
        // Loaded last in initView; toModify relies on it being set.
        mPwdResetParam = (PwdResetParam) getArguments().getSerializable("pwdRest");
    }



    @OnClick({R.id.iv_toggle2, R.id.iv_toggle,R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toggle2:
                togglePwsInputStatus(ivToggle2,etPwdConfirm);
                break;
            case R.id.iv_toggle:
                togglePwsInputStatus(ivToggle,etPwdInput);
                break;
            case  R.id.btn_sure:
                toModify();
                break ;
        }
    }


    private void toModify() {
        // Checks run mismatch first: "abc" against "abcd" shows the mismatch hint, while "abc"
        // against "abc" passes here and then fails the length check below.
        if(!etPwdInput.getText().toString().equals(etPwdConfirm.getText().toString())){
            pwdTip.setText(getString(R.string.pwd_not_equal));
            return;
        }
        // Once the texts are equal both lengths are the same, so six characters is the minimum for
        // each.
        if((etPwdInput.getText().length() < 6) || (etPwdConfirm.getText().length() < 6)){
            pwdTip.setText(getString(R.string.pwd_length_tip));
            return;
        }
        pwdTip.setText("");
        // Only the hex strings from MD5Utils.getMD5String go into the param, not the typed text.
        mPwdResetParam.setNewPassword(MD5Utils.getMD5String(etPwdInput.getText().toString()));
        mPwdResetParam.setConfirmPassword(MD5Utils.getMD5String(etPwdConfirm.getText().toString()));
        mLoginViewModel.resetPwd(mPwdResetParam);
    }





    /**
     * AutoSize scales this screen against a 667 dp design height, since isBaseOnWidth returns
     * false.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    //密码可见与不可见转换
    private void togglePwsInputStatus(ImageView switcher,EditText editText) {
        UIHelper.toggleEditTextStatus(editText);
        // The icon follows the input type after UIHelper switches it: the open icon shows only
        // when the type is exactly TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, and any
        // other value shows the closed icon.
        switcher.setImageResource(editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) ? R.mipmap.ic_login_open : R.mipmap.ic_login_close);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the fragment as watcher when its views go away; the null checks skip fields
        // that are not set.
        if(etPwdInput != null){
            etPwdInput.removeTextChangedListener(this);
        }
        if(etPwdConfirm != null){
            etPwdConfirm.removeTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Called for edits in either password field. After filtering, the confirm button is enabled
     * only when UIUtils.isAllNotNull accepts both fields and their texts are identical, so
     * "abcdef" and "abcdeg" keep it disabled.
     */
    @Override
    public void afterTextChanged(Editable editable) {
//        过滤汉字
        if (editable.length() > 0) {
            // 0x4E00 to 0x9FFF is the Unicode CJK Unified Ideographs block; matching chars are
            // removed in place from whichever field fired.
            for (int i = 0; i < editable.length(); i++) {
                char type = (char) editable.charAt(i);
                if (type >= (char) 0x4e00 && type <= (char) 0x9fff) {
                    editable.delete(i, i + 1);
                }
            }
        }
//        清空错误
        if((etPwdInput.getText().length() >= 6) && (etPwdConfirm.getText().length() >= 6)){
            pwdTip.setText("");
        }
//        判断按钮
        btnSure.setEnabled(UIUtils.isAllNotNull(etPwdInput,etPwdConfirm)
                && etPwdInput.getText().toString().equals(etPwdConfirm.getText().toString()));
    }
}
