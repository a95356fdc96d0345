/*
 * Email registration. The email and code are sent as typed, together with an MD5 string of the
 * password, to RegisterVM.registEmial. The resulting user id and IM signature are passed to the
 * activity-scoped LoginViewModel. The code button starts a CountDownTimer built with 60000 ms and
 * 1000 ms on tvGetVerifyCode and requests a code for the entered email. Both view models come from
 * the hosting activity, so other screens in that activity share their state.
 */
package com.alronix.future.view.login;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libdata.param.RegisterParam;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.view.viewmodel.LoginViewModel;
import com.alronix.future.view.viewmodel.RegisterVM;
import com.alronix.future.widget.CountDownTimer;
import com.tencent.qcloud.uikit.common.utils.MD5Utils;

/**
 * Email registration screen: email, verification code and password input with a visibility toggle.
 * Confirm registers, then logs into IM; the login screen's observer opens home.
 */
public class RegistMailFragment extends BaseVMFragment {
    @BindView(R.id.et_Mail)
    EditText etMail;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.et_pwdInput)
    EditText etPwdInput;
    @BindView(R.id.iv_toggle)
    ImageView ivToggle;
    Unbinder unbinder;
    /**
     * Created on the first code request and reused after that; it is cancelled in onDestroy.
     */
    CountDownTimer mCountDownTimer;
    RegisterVM mRegisterVM;


    @Override
    protected BaseViewModel initViewModel() {
        // Because it is scoped to the activity, this RegisterVM is shared with other fragments of
        // the same activity and outlives this fragment.
        mRegisterVM = ViewModelProviders.of(mActivity).get(RegisterVM.class);
        return mRegisterVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return mActivity;
    }

    public static RegistMailFragment getInstance() {
        return new RegistMailFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_register_mail;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Observed with the fragment as owner even though getLifecycleOwner returns the activity,
        // so this callback ends with the fragment. The LoginViewModel is fetched from the
        // activity, so observers of its result in that activity handle the outcome.
        mRegisterVM.getMailLiveData().observe(this, vo -> ViewModelProviders.of(mActivity).get(LoginViewModel.class)
                .loginIM(String.valueOf(vo.getUserId()), vo.getImSign(), true));
    }


    @OnClick({R.id.iv_back, R.id.btn_sure,R.id.iv_toggle,R.id.tv_getVerifyCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                popFragment();
                break;
            case R.id.btn_sure:
                RegisterParam param = new RegisterParam();
                param.setEmail(etMail.getText().toString());
                param.setVerificationCode(etVerify.getText().toString());
                // The password leaves this screen only as the string from MD5Utils.getMD5String,
                // not as typed.
                param.setPassword(MD5Utils.getMD5String(etPwdInput.getText().toString()));
                mRegisterVM.registEmial(param);
                break;
            case R.id.iv_toggle:
                togglePwsInputStatus(etPwdInput);
                break;
            case R.id.tv_getVerifyCode:
                // The timer is created lazily once, so repeated taps call start on the same timer.
                // The code request goes out on every tap, whatever the email field holds.
                if (mCountDownTimer == null) {
                    mCountDownTimer = new CountDownTimer(60000L, 1000L, tvGetVerifyCode);
                }
                mCountDownTimer.start();
                 mRegisterVM.sendEmialVerify(etMail.getText().toString());
                break;
            default:
                break;
        }
    }


    private void togglePwsInputStatus(EditText pwdInput) {
        UIHelper.toggleEditTextStatus(pwdInput);
        // The icon follows the input type that UIHelper sets; the match is an exact comparison
        // with the visible-password text type.
        ivToggle.setImageResource(pwdInput.getInputType()==(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)?R.mipmap.ic_login_open:R.mipmap.ic_login_close);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown when the fragment is destroyed; this is skipped if no code was
        // ever requested.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }
}
