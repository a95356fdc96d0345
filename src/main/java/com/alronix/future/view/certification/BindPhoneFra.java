/*
 * Collects a phone number and a second value (etPassword) to bind the phone inside the
 * certification flow. The view model is obtained in the holding activity's scope, so the CertifyVM
 * this fragment calls is the same instance CertifyAct observes for the bind result. Tapping the
 * code link starts a countdown on that link and requests a code for the typed number. The confirm
 * button is enabled only by the length of the etPassword field, and sends both values together.
 * The countdown is created on the first tap, reused after that, and cancelled when the fragment is
 * destroyed.
 */
package com.alronix.future.view.certification;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.view.viewmodel.CertifyVM;
import com.alronix.future.widget.CountDownTimer;

/**
 * 绑定手机号
 * 
 */
public class BindPhoneFra extends BaseVMFragment {

    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.btn_sure)
    Button btnSure;

    CertifyVM mCertifyVM;

    CountDownTimer mCountDownTimer;

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to the holding activity rather than to this fragment, so both screens share one
        // CertifyVM and its live data.
        mCertifyVM = ViewModelProviders
                .of(getHoldingActivity())
                .get(CertifyVM.class);
        return mCertifyVM;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_phone_bind;
    }

    public static BindPhoneFra getInstance() {
        return new BindPhoneFra();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit: "123" leaves confirm disabled, "1234" enables it,
                // and deleting back to three characters disables it again.
                btnSure.setEnabled(s.length() >= 4);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return getHoldingActivity();
    }

    @OnClick(R.id.tv_getVerifyCode)
    void getVerifyCode(View v) {
        // Built on the first tap only (60 * 1000 ms total, 1000 ms step); later taps restart the
        // same timer instead of creating another.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(60 * 1000L, 1000L, tvGetVerifyCode);
        }
        // The timer starts before the code request is made, whatever the request's outcome.
        mCountDownTimer.start();
        mCertifyVM.sendBindMobileCode(etPhoneNumber.getText().toString());
    }

    @OnClick(R.id.btn_sure)
    void sureBind(View v) {
        mCertifyVM.bindPhone(etPhoneNumber.getText().toString(), etPassword.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null if the code link was never tapped, so there is nothing to cancel.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
