/*
 * Collects a phone number, its country code and an SMS code, and moves to the next step once they
 * are filled in. The country code arrives later: tv_suffix opens NationCodeAct, and a FutureEvent
 * posted on the default EventBus then rewrites tv_suffix. Requesting a code starts a 60-second
 * countdown and asks LoginViewModel to send the code. Confirming packs the three values into a
 * PwdResetParam for the next fragment, and the code is not verified on this page. Registration in
 * initView is paired with unregistration in onDestroy.
 */
package com.alronix.future.view.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.param.PwdResetParam;
import com.alronix.future.view.NationCodeAct;
import com.alronix.future.view.viewmodel.LoginViewModel;
import com.alronix.future.widget.CountDownTimer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 忘记密码第一步: 手机号(国家码)和短信验证码, 下一步设置新密码(PwdRestThree)
 */
public class PwdRestOne extends BaseVMFragment implements View.OnClickListener {
    private TextView tvSuffix;
    private TextView tvGetVerifyCode;
    private EditText etPhoneNumber;
    private EditText etVerifyCode;
    /**
     * Created on the first code request and reused after that; it is cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    private LoginViewModel mLoginViewModel;

    public static PwdRestOne getInstance() {
        return new PwdRestOne();
    }

    @Override
    protected BaseViewModel initViewModel() {
        mLoginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        return mLoginViewModel;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_pwd_rest_one;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A plain subscriber registered here, so events posted before initView runs are not
        // received.
        EventBus.getDefault().register(this);
        ((FutureTopBar) view.findViewById(R.id.topBar)).setTitle(getString(R.string.forget_pwd))
                .setLeftClick(() -> getHoldingActivity().finish());
        tvSuffix = view.findViewById(R.id.tv_suffix);
        tvGetVerifyCode = view.findViewById(R.id.tv_getVerifyCode);
        etPhoneNumber = view.findViewById(R.id.et_phoneNumber);
        etVerifyCode = view.findViewById(R.id.et_verifycode);
        tvSuffix.setOnClickListener(this);
        tvGetVerifyCode.setOnClickListener(this);
        view.findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Subscribe
    public void onNationCodeReceive(FutureEvent event) {
        // Only code 1800 is handled, and other FutureEvents on the bus are ignored; the value is
        // cut from its first "+", so a value such as "X +12" shows as "+12".
        if (event.getCode() == 1800) {
            String data = (String) event.getValue();
            tvSuffix.setText(data.substring(data.indexOf("+")));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_suffix:
                startActivity(new Intent(getContext(), NationCodeAct.class));
                break;
            case R.id.tv_getVerifyCode:
                if (!UIUtils.isAllNotNull(etPhoneNumber)) {
                    UIUtils.toastLongMessage(getString(R.string.phone_not_null));
                    return;
                }
                if (mCountDownTimer == null) {
                    // 60000 ms in total with 1000 ms ticks, so 60 one-second steps driven on
                    // tv_getVerifyCode.
                    mCountDownTimer = new CountDownTimer(60000, 1000, tvGetVerifyCode);
                }
                mCountDownTimer.start();
                // Only the phone field was checked before this; the country code is whatever
                // tv_suffix currently shows, trimmed, and the phone number is passed untrimmed.
                mLoginViewModel.sendForgotPasswordMobileCode(etPhoneNumber.getText().toString(),
                        tvSuffix.getText().toString().trim());
                break;
            case R.id.btn_sure:
                // One toast covers either the phone or the code being empty.
                if (!UIUtils.isAllNotNull(etPhoneNumber, etVerifyCode)) {
                    UIUtils.toastLongMessage(getString(R.string.verifycode_not_null));
                    return;
                }
                // Hides the keyboard before the next step is shown.
                KeyBoardUtils.hideKeyboard(getHoldingActivity());
                PwdResetParam param = new PwdResetParam();
                param.setMobile(etPhoneNumber.getText().toString());
                param.setInternatCode(tvSuffix.getText().toString().trim());
                param.setVerificationCode(etVerifyCode.getText().toString().trim());
                // The param carries all three values into PwdRestThree, which is added into
                // R.id.container.
                addFragment(PwdRestThree.getInstance(param), R.id.container);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers the case where no code was ever requested.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
    }
}
