/*
 * Binds a phone number to the account in three steps: pick a nation code through NationCodeAct,
 * request an SMS code, then submit the number and the code. The nation code comes back as event
 * 1800 on the event bus, so the page registers in initView and unregisters in onDestroy. Both
 * network calls go through LoginViewModel, and its bind result is the only thing that closes the
 * page after success. A single 60-second countdown on the "get code" label is created on first use
 * and cancelled on destroy.
 */
package com.alronix.future.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.view.viewmodel.LoginViewModel;
import com.alronix.future.widget.CountDownTimer;
import com.alronix.future.widget.TopSpaceView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 绑定手机: 国家码、手机号和短信验证码; 绑定后 bind_type 为 1(首页和设置密码页不再提示绑定)
 */
public class PhoneBindAct extends FutureBusinessAct implements View.OnClickListener {
    private TextView tvSuffix;
    private TextView tvGetVerifyCode;
    private EditText etPhoneNumber;
    private EditText etVerifyCode;
    private CountDownTimer mCountDownTimer;
    private LoginViewModel mLoginViewModel;

    @Override
    public int getLayout() {
        return R.layout.act_phone_bind;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Kept in a field as well as returned, since onClick and the observer below need the typed
        // LoginViewModel.
        mLoginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        return mLoginViewModel;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        ((FutureTopBar) findViewById(R.id.topBar)).setTitle(getString(R.string.phone_bind)).setLeftClick(this::finish);
        tvSuffix = findViewById(R.id.tv_suffix);
        tvGetVerifyCode = findViewById(R.id.tv_getVerifyCode);
        etPhoneNumber = findViewById(R.id.et_phoneNumber);
        etVerifyCode = findViewById(R.id.et_verifycode);
        tvSuffix.setOnClickListener(this);
        tvGetVerifyCode.setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        // Only a true result acts: it stores bind_type 1 in shared preferences, which is what
        // other pages check, then closes; a false result is ignored.
        mLoginViewModel.getBindLive().observe(this, bound -> {
            if (bound) {
                FutureApplication.getSpUtils().put("bind_type", 1);
                UIUtils.toastLongMessage(getString(R.string.bind_phone_ok));
                finish();
            }
        });
    }

    @Subscribe
    public void onNationCodeReceive(FutureEvent event) {
        if (event.getCode() == 1800) {
            String data = (String) event.getValue();
            // Drops everything before the first '+', so the label shows only the dialing code,
            // which is later sent along with the SMS request.
            tvSuffix.setText(data.substring(data.indexOf("+")));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_suffix:
                startActivity(new Intent(this, NationCodeAct.class));
                break;
            case R.id.tv_getVerifyCode:
                // Requesting a code needs only the phone number; the code field is checked at
                // submit.
                if (!UIUtils.isAllNotNull(etPhoneNumber)) {
                    UIUtils.toastLongMessage(getString(R.string.phone_not_null));
                    return;
                }
                // Built once and reused, so repeated taps restart the same 60 s timer, ticking
                // every 1 s on this label, instead of stacking timers.
                if (mCountDownTimer == null) {
                    mCountDownTimer = new CountDownTimer(60000, 1000, tvGetVerifyCode);
                }
                // The countdown starts before the request and does not depend on whether the send
                // succeeds.
                mCountDownTimer.start();
                mLoginViewModel.sendBindMobileCode(etPhoneNumber.getText().toString(), tvSuffix.getText().toString().trim());
                break;
            case R.id.btn_sure:
                if (UIUtils.isAllNotNull(etPhoneNumber, etVerifyCode)) {
                    mLoginViewModel.bindPhone(etPhoneNumber.getText().toString(), etVerifyCode.getText().toString().trim());
                } else {
                    UIUtils.toastLongMessage(getString(R.string.verifycode_not_null));
                }
                break;
        }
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The timer exists only if a code was requested, hence the null check.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
    }
}
