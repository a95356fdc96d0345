/*
 * Runs the phone-number and verification-code login screen on top of a LoginViewModel taken from
 * the holding activity. initView registers for EventBus, raises the view model's first-observe
 * flag, attaches the text watchers and subscribes the observers. Every observer returns early
 * while that flag is set, and only an accepted click lowers it, so values the view model already
 * holds are not acted on when the fragment is shown again. The dial code arrives as a 1800 event
 * from NationCodeFra, and teardown is split between onDestroyView and onDestroy.
 */
package com.alronix.future.view.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.utils.ViewUtils;
import com.alronix.future.libdata.datasource.remote.PhoneLoginResult;
import com.alronix.future.view.NationCodeAct;
import com.alronix.future.view.viewmodel.LoginViewModel;
import com.alronix.future.widget.CountDownTimer;
import com.sh.sdk.shareinstall.ShareInstall;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手机登录
 */
public class PhoneLoginFragment extends BaseVMFragment implements CustomAdapt {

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

    CountDownTimer mCountDownTimer;

    private LoginViewModel mLoginViewModel;

    MyTextWatcher myTextWatcher1;
    MyTextWatcher myTextWatcher2;

    Observer verifyCodeObserver;

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to the activity, so any other fragment asking the same activity for
        // LoginViewModel shares this instance and its live data.
        mLoginViewModel = ViewModelProviders.of(getHoldingActivity()).get(LoginViewModel.class);
        return mLoginViewModel;
    }

    public static PhoneLoginFragment getInstance() {
        PhoneLoginFragment phoneLoginFragment = new PhoneLoginFragment();
        return phoneLoginFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        EventBus.getDefault().register(this);
        // Set before subscribeData attaches observers, because LiveData hands a newly attached
        // observer its current value at once.
        mLoginViewModel.setFirstPhoneLoginObserve(true);
        myTextWatcher1 = new MyTextWatcher(1);
        myTextWatcher2 = new MyTextWatcher(2);
        etPhoneNumber.addTextChangedListener(myTextWatcher1);
        etVerifyCode.addTextChangedListener(myTextWatcher2);
        initView();
        subscribeData();
    }

    public void initView() {

    }

    public void subscribeData() {
        verifyCodeObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean async) {
                if (mLoginViewModel.isFirstPhoneLoginObserve()) return;
                if (async) {
                    if (mCountDownTimer == null) {
                        // Created once and reused: 60000 ms in 1000 ms steps makes 60 ticks for
                        // tvGetVerifyCode. Later successful requests call start on the same
                        // instance.
                        mCountDownTimer = new CountDownTimer(60000, 1000, tvGetVerifyCode);
                    }
                    mCountDownTimer.start();
                }
            }
        };
        mLoginViewModel.getVerifyCodeLive().observe(this, verifyCodeObserver);
        mLoginViewModel.getPhoneLoginSuccessLive().observe(this, new Observer<List<PhoneLoginResult>>() {
            @Override
            public void onChanged(List<PhoneLoginResult> item) {
                if (mLoginViewModel.isFirstPhoneLoginObserve()) return;
                // Only a result list with more than one entry opens SelectAccoutFra in
                // login_frame. It passes type 2, the phone text, an empty string, the code text
                // and the trimmed suffix.
                if (item.size() > 1) {
                    addFragment(SelectAccoutFra.getInstance(2, etPhoneNumber.getText().toString(),
                            "", etVerifyCode.getText().toString(), tvSuffix.getText().toString().trim()), R.id.login_frame);
                }
            }
        });
        mLoginViewModel.getPhoneLoginError().observe(this, new Observer<ApiException>() {
            @Override
            public void onChanged(ApiException exception) {
                if (mLoginViewModel.isFirstPhoneLoginObserve()) return;
                // The two checks run independently: 136 or 165 fills the phone tip, and 115 fills
                // the code tip. Each check that does not match clears its tip and toasts the
                // message, so code 136 sets phTip, clears vcTip and shows one toast.
                if (exception.getCode() == 136 || exception.getCode() == 165) {
                    phTip.setText(exception.getMsg());
                } else {
                    phTip.setText("");
                    UIUtils.toastShortMessage(exception.getMsg());
                }
                if (exception.getCode() == 115) {
                    vcTip.setText(exception.getMsg());
                } else {
                    vcTip.setText("");
                    UIUtils.toastShortMessage(exception.getMsg());
                }
            }
        });
    }

    @Subscribe
    public void onNationCodeReceive(FutureEvent event) {
        if (event.getCode() == 1800) {
            String data = (String) event.getValue();
            // Keeps everything from the first "+" onward, so "Name +12" becomes "+12". A string
            // with no "+" gives indexOf -1, and substring throws.
            tvSuffix.setText(data.substring(data.indexOf("+")));
        }
    }

    @OnClick({R.id.tv_getVerifyCode, R.id.tv_suffix, R.id.btn_sure, R.id.iv_back, R.id.tv_userAgree})
    public void onClick(View v) {
        // When ViewUtils.isFastClick() returns false, the click is dropped before it touches the
        // view model.
        if (!ViewUtils.isFastClick()) return;
        // Lowered on every accepted click, back and navigation included, so the observers act on
        // whatever the view model emits next.
        mLoginViewModel.setFirstPhoneLoginObserve(false);
        switch (v.getId()) {
            case R.id.tv_getVerifyCode:
                mLoginViewModel.loadPhoneVerifyCode(tvSuffix.getText().toString().trim(),
                        etPhoneNumber.getText().toString());
                break;
            case R.id.btn_sure:
                KeyBoardUtils.hideKeyboard(getHoldingActivity());
                if (verifyOk()) mLoginViewModel.noteLogin(etPhoneNumber.getText().toString(),
                        etVerifyCode.getText().toString(), tvSuffix.getText().toString().trim(), "");
                break;
            case R.id.tv_suffix:
                // The choice comes back as the 1800 event handled by onNationCodeReceive, not as
                // an activity result.
                startActivity(new Intent(getContext(), NationCodeAct.class));
                break;
            case R.id.iv_back:
                KeyBoardUtils.hideKeyboard(mActivity);
                popFragment();
                break;
            case R.id.tv_userAgree:
                startActivity(new Intent(getContext(), UserAgreeAct.class));
                break;
        }
    }

    /**
     * Checks emptiness only, phone first, so with both fields empty just the phone message is
     * shown.
     */
    private boolean verifyOk() {
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            UIUtils.toastLongMessage(getString(R.string.phone_not_null));
            return false;
        }
        if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
            UIUtils.toastLongMessage(getString(R.string.verifycode_not_null));
            return false;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The timer exists only after a successful code request, hence the null check.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
    }

    /**
     * One class serves both inputs: type 1 is the phone field, and any other value is the
     * verification-code field.
     */
    class MyTextWatcher implements TextWatcher {
        private int type;

        public MyTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) { //strip CJK ideographs
                for (int i = 0; i < s.length(); i++) {
                    char tt = s.charAt(i);
                    if (tt >= 0x4e00 && tt <= 0x9fff) {
                        s.delete(i, i + 1);
                    }
                }
            }
            // Clears the tip of the field being edited once UIUtils.isAllNotNull reports it
            // filled, leaving the other field's tip in place.
            if (type == 1) {
                if (UIUtils.isAllNotNull(etPhoneNumber)) {
                    phTip.setText("");
                }
            } else {
                if (UIUtils.isAllNotNull(etVerifyCode)) {
                    vcTip.setText("");
                }
            }
            // Recomputed after every edit of either field, so the confirm button is enabled only
            // while both pass UIUtils.isAllNotNull.
            btnSure.setEnabled(UIUtils.isAllNotNull(etPhoneNumber, etVerifyCode));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ShareInstall.getInstance().clearAppGetInstallListener();
        if (myTextWatcher1 != null) etPhoneNumber.removeTextChangedListener(myTextWatcher1);
        if (myTextWatcher2 != null) etVerifyCode.removeTextChangedListener(myTextWatcher2);
        // These two were observed with the fragment as owner, which outlives its view. Removing
        // them keeps a recreated view from adding second copies in subscribeData.
        mLoginViewModel.getPhoneLoginSuccessLive().removeObservers(this);
        mLoginViewModel.getVerifyCodeLive().removeObserver(verifyCodeObserver);
    }

    /**
     * Under AutoSize, false scales this screen by height, against the 667 dp returned by
     * getSizeInDp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_phone_login;
    }
}
