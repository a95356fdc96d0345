/*
 * Drives the first step of setting a password. The user's phone number and an SMS verification
 * code go to SetPwVM, and once the code is confirmed the screen hands the country code, number and
 * code to SetPwNextAct and closes. initView registers with EventBus, fills the phone field from
 * stored preferences, subscribes to the view model's LiveData and checks whether a phone is bound;
 * onDestroy unregisters and cancels the timer and the watcher. Clicks call the view model, and its
 * results come back only through the observers in subscribeData. A country-code pick arrives as a
 * FutureEvent and replaces the suffix text.
 */
package com.alronix.future.view.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.view.NationCodeAct;
import com.alronix.future.view.PhoneBindAct;
import com.alronix.future.view.viewmodel.SetPwVM;
import com.alronix.future.widget.CountDownTimer;
import com.alronix.future.widget.TopSpaceView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetPwAct extends FutureBusinessAct {

    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.tv_suffix)
    TextView tvSuffix;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_verifycode)
    EditText etVerifyCode;
    @BindView(R.id.ph_tip)
    TextView phTip;
    @BindView(R.id.vc_tip)
    TextView vcTip;
    @BindView(R.id.btn_sure)
    Button btnSure;
    Unbinder unbinder;
    SetPwVM mSetPwVM;

    @Override
    protected BaseViewModel initViewModel() {
        // ViewModelProviders scopes the instance to this activity, so a rotation keeps the same
        // SetPwVM. subscribeData relies on this field being assigned here.
        mSetPwVM = ViewModelProviders.of(this).get(SetPwVM.class);
        return mSetPwVM;
    }

    @Override
    public void initView() {

        // This registration is matched by the unregister in onDestroy; without it
        // onNationCodeReceive would never fire.
        EventBus.getDefault().register(this);
        topBar.setTitle("设置密码");
        myTextWatcher = new MyTextWatcher();
        etVerifyCode.addTextChangedListener(myTextWatcher);
        // Prefills the field with the stored mobile string so the user does not have to retype it.
        etPhoneNumber.setText(FutureApplication.getSpUtils().getString("mobile"));
        subscribeData();
        checkBindPhone();


    }

    /**
     * 检查手机绑定
     */
    public void checkBindPhone() {
        // A stored bind_type of 0 blocks the screen with a dialog that cannot be dismissed. Its
        // action opens PhoneBindAct and finishes this screen, so the user cannot set a password
        // here while unbound.
        if (FutureApplication.getSpUtils().getInt("bind_type") == 0) {
            new TipDialog.Builder()
                    .title(getString(R.string.tip))
                    .content("绑定手机后才能设置密码")
                    .cancelAble(false)
                    .positiveText(getString(R.string.toBind))
                    .build()
                    .setFunClickLisenter(new TipDialog.funClickLisenter() {
                        @Override
                        public void onPositiveClick() {
                            startActivity(new Intent(SetPwAct.this, PhoneBindAct.class));
                            finish();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    }).show(getSupportFragmentManager(), null);
        }
    }

    public void subscribeData() {
        //获取验证码后，倒计时
        mSetPwVM.getmVerifyCodeLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    //开启倒计时
                    if (mCountDownTimer == null) {
                        // The timer is built only once, with a 60 000 ms total, a 1 000 ms tick
                        // and the code button; later successful requests restart the same
                        // instance.
                        mCountDownTimer = new CountDownTimer(60 * 1000, 1000, tvGetVerifyCode);
                    }
                    mCountDownTimer.start();
                } else {
                    UIUtils.toastShortMessage("获取验证码失败");
                }
            }
        });
        mSetPwVM.getCheckVerifyLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // The next screen receives whatever is in the fields when the check result
                    // arrives.
                    SetPwNextAct.startSetPwNextAct(SetPwAct.this,tvSuffix.getText().toString().trim(),etPhoneNumber.getText().toString(),etVerifyCode.getText().toString());
                    SetPwAct.this.finish();
                } else {
                    UIUtils.toastShortMessage("验证码错误");
                }
            }
        });
        mSetPwVM.getFailLive().observe(this, new Observer<ApiException>() {
            @Override
            public void onChanged(ApiException error) {
                {
                    // The two checks route independently. Codes 136 and 165 go to the phone tip
                    // and 115 goes to the code tip, while each check that does not match clears
                    // its tip and toasts. For example, a 115 clears the phone tip, toasts the
                    // message, then shows it under the code field.
                    if (error.getCode() == 136 || error.getCode() == 165) {
                        phTip.setText(error.getMsg());
                    } else {
                        phTip.setText("");
                        UIUtils.toastShortMessage(error.getMsg());
                    }

                    if (error.getCode() == 115) {
                        vcTip.setText(error.getMsg());
                    } else {
                        vcTip.setText("");
                        UIUtils.toastShortMessage(error.getMsg());
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_getVerifyCode, R.id.tv_suffix, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                KeyBoardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_suffix:
                Intent intent = new Intent(this, NationCodeAct.class);
                startActivity(intent);
                break;
            case R.id.tv_getVerifyCode:
                // Requests a code with the trimmed country code and the raw number. No local check
                // runs first, so an empty number is passed to the view model as is.
                mSetPwVM.loadPhoneVerifyCode(tvSuffix.getText().toString().trim(), etPhoneNumber.getText().toString());
                break;
            case R.id.btn_sure:
                KeyBoardUtils.hideKeyboard(this);
                // The check request is sent only when both fields are non-empty; verifyOk toasts
                // for the first empty one it finds.
                if (verifyOk()) {
                    mSetPwVM.checkVerifyCode(tvSuffix.getText().toString().trim(), etPhoneNumber.getText().toString(), etVerifyCode.getText().toString());
                }
                break;
        }
    }

    private boolean verifyOk() {
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            UIUtils.toastLongMessage(getString(R.string.phone_not_null));
            return false;
        } else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
            UIUtils.toastLongMessage(getString(R.string.verifycode_not_null));
            return false;
        }
        return true;
    }

    @Subscribe
    public void onNationCodeReceive(FutureEvent event) {
        if (event.getCode() == 1800) {
            String suffix = (String) event.getValue();
            // Keeps the text from the first plus sign onward, so a value such as "China +86" is
            // shown as "+86".
            tvSuffix.setText(suffix.substring(suffix.indexOf("+")));
        }
    }

    CountDownTimer mCountDownTimer;

    MyTextWatcher myTextWatcher;


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mCountDownTimer != null) {
            // Cancelling stops the countdown from updating the code button after the screen is
            // gone.
            mCountDownTimer.cancel();
        }

        if (myTextWatcher != null) {
            etVerifyCode.removeTextChangedListener(myTextWatcher);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setpw;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        //不能输入汉字
        @Override
        public void afterTextChanged(Editable s) {

            if (s.length() > 0) {
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    // U+4E00 to U+9FFF is the CJK Unified Ideographs block. Matching characters
                    // are deleted from the Editable in place.
                    if (c >= '\u4e00' && c <= '\u9fff') {
                        s.delete(i, i + 1);
                    }
                }
            }

            if (UIUtils.isAllNotNull(etVerifyCode)) {
                vcTip.setText("");
            }

            // The commit button's enabled state is recomputed on every edit of the
            // verification-code field, using UIUtils.isAllNotNull over the phone and code fields.
            boolean enabled = UIUtils.isAllNotNull(etPhoneNumber, etVerifyCode);
            btnSure.setEnabled(enabled);


        }
    }

}
