/*
 * Binds an Alipay account through the activity-scoped ExchangeVM: the user enters a number,
 * requests a code, types that code and a real name, then submits. The code label starts a
 * CountDownTimer (60 000 ms total, 1 000 ms ticks) tied to the label and asks the ViewModel to
 * send the code. Submit checks the fields, sets mBindRequested and calls bindAliAccount. The
 * observer on getAliPayBindLive reacts only while that flag is set: it stores the account, shows a
 * toast and posts an EventBus event.
 */
package com.alronix.future.view.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.param.BindAliPayParam;
import com.alronix.future.view.viewmodel.ExchangeVM;
import com.alronix.future.widget.CountDownTimer;

import org.greenrobot.eventbus.EventBus;

public class AliPayBindFra extends BaseVMFragment {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.btn_sure)
    Button btnSure;
    ExchangeVM mExchangeVM;
    Unbinder unbinder;
    CountDownTimer mCountDownTimer;
    /**
     * True only between a submit and the first successful result. It stops a true value the shared
     * LiveData already holds, which is delivered again when the observer attaches, from repeating
     * the success actions.
     */
    boolean mBindRequested;
    public static AliPayBindFra getInstance() {
        return new AliPayBindFra();
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Shared with the holding activity, so the bind result and the saved account stay there
        // after this fragment is gone.
        mExchangeVM = ViewModelProviders.of(getHoldingActivity()).get(ExchangeVM.class);
        return mExchangeVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // Observers follow this fragment's lifecycle and are removed once it is destroyed.
        return this;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar.setTitle(getString(R.string.bind_alipay))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        popFragment();
                    }
                });
        mExchangeVM.getAliPayBindLive().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Clearing the flag first means any later true emission does nothing until the
                // next submit.
                if (mBindRequested && aBoolean) {
                    mBindRequested = false;
                    //自己存一波
                    mExchangeVM.setAliAccount(etPhoneNumber.getText().toString());
                    UIUtils.toastLongMessage(getString(R.string.bind_ok));
                    // Posted only after a successful bind, for any subscriber of the default
                    // EventBus.
                    EventBus.getDefault().post(new FutureEvent(2000, null));
                }
            }
        });
    }

    @OnClick({R.id.tv_getVerifyCode, R.id.btn_sure})
    void onClickV(View view) {
        switch (view.getId()) {
            case R.id.tv_getVerifyCode:
                // The timer is created on the first tap and reused on later taps.
                if (mCountDownTimer == null) {
                    mCountDownTimer = new CountDownTimer(60 * 1000, 1000, tvGetVerifyCode);
                }
                mCountDownTimer.start();
                // The code request goes to the number currently typed in the phone field.
                mExchangeVM.sendAliBindCode(etPhoneNumber.getText().toString());
                break;

            case R.id.btn_sure:
                // etPassword holds the verification code, so this checks the number and the code
                // before the real-name field.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString()) || TextUtils.isEmpty(etPassword.getText().toString())) {
                    UIUtils.toastLongMessage("请先填写账号和验证码");
                    return;
                }
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    UIUtils.toastLongMessage("请填写支付宝用户名");
                    return;
                }
                BindAliPayParam param = new BindAliPayParam();
                // The phone field's text is sent as the Alipay account, and the text of etAccount
                // is sent as the real name.
                param.setAlipayAccount(etPhoneNumber.getText().toString());
                param.setVerificationCode(etPassword.getText().toString());
                param.setRealName(etAccount.getText().toString());
                // Set before the call so the observer accepts the result that the call produces.
                mBindRequested = true;
                mExchangeVM.bindAliAccount(param);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested, because the timer is only created on the first tap
        // of the code label.
        if (mCountDownTimer != null) {
            //销毁计时器
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_bind_alipay;
    }
}
