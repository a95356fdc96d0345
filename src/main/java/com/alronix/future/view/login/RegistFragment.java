/*
 * First registration screen: collects a phone number, a calling code and an SMS verification code,
 * asks RegisterVM to check the form, and when the check succeeds pushes RegistFragmentNext with
 * those values and any stored invite code. RegisterVM reports back through three LiveData streams
 * observed in subscribeData: the form check result, failures whose ApiException code decides which
 * field shows the message, and code-sent events that start a 60-second countdown. The calling code
 * arrives as an EventBus event after NationCodeAct is opened, so the fragment registers with
 * EventBus in initView and unregisters in onDestroy.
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

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.utils.ViewUtils;
import com.alronix.future.libdata.param.RegistForm;
import com.alronix.future.view.NationCodeAct;
import com.alronix.future.view.viewmodel.RegisterVM;
import com.alronix.future.widget.CountDownTimer;
import com.sh.sdk.shareinstall.ShareInstall;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegistFragment extends BaseVMFragment implements CustomAdapt {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ph_tip)
    TextView phTip;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.tv_suffix)
    TextView tvSuffix;
    @BindView(R.id.vc_tip)
    TextView vcTip;
    @BindView(R.id.et_verifycode)
    EditText etVerifyCode;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * One watcher per field; the int passed to each tells the shared class which field's hint to
     * clear.
     */
    MyTextWatcher myTextWatcher1;
    MyTextWatcher myTextWatcher2;
    /**
     * Empty means no invite code and no share type go into the form.
     */
    private String shareInviteCode="" ;

    RegisterVM mRegisterVM;

    @Override
    protected BaseViewModel initViewModel() {
        mRegisterVM = ViewModelProviders.of(this).get(RegisterVM.class);
        return mRegisterVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_register_one;
    }

    public static  RegistFragment getInstance(){
        return new RegistFragment();
    }

    /**
     * Created on the first successful code send and reused afterwards; cancelled in onDestroy.
     */
    CountDownTimer mCountDownTimer;

    Unbinder unbinder;

    @Override
    protected void initView(View view) {
        super.initView(view);
        EventBus.getDefault().register(this);
        myTextWatcher1 = new MyTextWatcher(1);
        myTextWatcher2 = new MyTextWatcher(2);
        etPhoneNumber.addTextChangedListener(myTextWatcher1);
        etVerifyCode.addTextChangedListener(myTextWatcher2);
        // Read once from the "inviteCode" preference when the view is built, defaulting to an
        // empty string.
        shareInviteCode = FutureApplication.getSPUtils().getString("inviteCode","");
        initView();
        // Runs after shareInviteCode is loaded, which the form-check observer passes on to the
        // next step.
        subscribeData();
    }



    public void initView() {

    }

    public void subscribeData() {
        // Reads the fields when the check returns, not when the form was submitted, so the values
        // handed on are whatever the fields hold at that moment; false does nothing.
        mRegisterVM.getRegistCheckLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    // The next fragment goes into R.id.login_frame with the trimmed calling code
                    // and the possibly empty invite code.
                    addFragment(RegistFragmentNext.getInstance(etPhoneNumber.getText().toString(), etVerifyCode.getText().toString(),
                            tvSuffix.getText().toString().trim(),shareInviteCode), R.id.login_frame);
                }
            }
        });
        mRegisterVM.getRegistFailLive().observe(this, new Observer<ApiException>() {
            @Override
            public void onChanged(@Nullable ApiException exception) {
                // Each failure updates both hints: codes 136, 130 and 163 go under the phone
                // field, 115 under the verification code field, and the other hint is cleared, so
                // a 115 error empties phTip and shows the message in vcTip.
                if (exception.getCode() == 136 || exception.getCode()==130 || exception.getCode()==163) {
                    phTip.setText(exception.getMsg());
                } else {
                    phTip.setText("");
                }
                if (exception.getCode() == 115) {
                    vcTip.setText(exception.getMsg());
                } else {
                    vcTip.setText("");
                }
            }
        });
        mRegisterVM.getCodeLive().observe(RegistFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The timer runs 60 * 1000 ms in 1000 ms steps on tvGetVerifyCode; each later
                // successful send calls start again on the same instance.
                if(aBoolean){
                    if(mCountDownTimer == null){
                        mCountDownTimer = new CountDownTimer(60 * 1000,1000,tvGetVerifyCode) ;
                    }
                    mCountDownTimer.start();
                }
            }
        });
    }

    @Subscribe
    public void onNationCodeReceive(FutureEvent futureEvent) {
        // Only code 1800 is handled and other codes are ignored. The text from the first "+"
        // onward is shown, so a value such as "Name +44" displays "+44".
        switch (futureEvent.getCode()) {
            case 1800:
                String str = (String) futureEvent.getValue();
                tvSuffix.setText(str.substring(str.indexOf("+")));
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_getVerifyCode, R.id.tv_suffix, R.id.btn_sure, R.id.tv_userAgree})
    public void onClick(View view) {
        // Every click target here runs only when ViewUtils.isFastClick() returns true.
        if (ViewUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.iv_back:
                    KeyBoardUtils.hideKeyboard(mActivity);
                    popFragment();
                    break;
                // Sends the phone text as typed with the trimmed calling code; nothing checks
                // locally for an empty phone first.
                case R.id.tv_getVerifyCode:
                    //发送短信验证码
                    mRegisterVM.sendRegisterMobileCode(etPhoneNumber.getText().toString(),tvSuffix.getText().toString().trim());
                    break;
                case R.id.tv_suffix:
                    startActivity(new Intent(getContext(), NationCodeAct.class));
                    break;
                case R.id.btn_sure:
                    KeyBoardUtils.hideKeyboard(getHoldingActivity());
                    // The phone number also serves as the username; the phone text is used as
                    // typed, while the verification code and calling code are trimmed.
                    if (verifyOk()) {
                        RegistForm registForm = new RegistForm();
                        registForm.setInternatCode(tvSuffix.getText().toString().trim());
                        registForm.setMobile(etPhoneNumber.getText().toString());
                        registForm.setUsername(etPhoneNumber.getText().toString());
                        registForm.setVerificationCode(etVerifyCode.getText().toString().trim());
                        // Invite code and share type 1 are set together, only when a stored invite
                        // code exists.
                        if(!TextUtils.isEmpty(shareInviteCode)){
                            registForm.setInviteCode(shareInviteCode);
                            registForm.setShareType(1);
                        }
                        mRegisterVM.checkRegistForm(registForm);
                    }
                    break;
                case R.id.tv_userAgree:
                    startActivity(new Intent(getContext(), UserAgreeAct.class));
                    break;
            }
        }
    }


    /**
     * Only checks for empty text, phone first, so with both fields empty only the phone toast
     * appears; any format check is left to checkRegistForm.
     */
    private boolean verifyOk() {
        String mobile = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            UIUtils.toastLongMessage(getString(R.string.phone_not_null));
            return false;
        }
        String verifyCode = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            UIUtils.toastLongMessage(getString(R.string.verifycode_not_null));
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView; the timer is cancelled so it stops updating
        // tvGetVerifyCode.
        EventBus.getDefault().unregister(this);
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ShareInstall install listener, then detaches both watchers so later edits do
        // not reach this fragment.
        ShareInstall.getInstance().clearAppGetInstallListener();
        if(myTextWatcher1 != null){
            etPhoneNumber.removeTextChangedListener(myTextWatcher1);
        }
        if(myTextWatcher2 != null){
            etVerifyCode.removeTextChangedListener(myTextWatcher2);
        }
    }

    @Override
    public float getSizeInDp() {
        // Scaled against a 667 dp design height, because isBaseOnWidth returns false.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Shared watcher for both fields: type 1 means the phone field, any other value the
     * verification code field.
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

        /**
         * After filtering and clearing this field's hint, the button is enabled only when
         * UIUtils.isAllNotNull accepts both fields.
         */
        @Override
        public void afterTextChanged(Editable editable) {
//        过滤汉字
            if (editable.length() > 0) {
                // Inside this loop the local char named type hides the field; the check below
                // reads the field again, since the local is out of scope there.
                for (int i = 0; i < editable.length(); i++) {
                    char type = (char) editable.charAt(i);
                    if (type >= (char) 0x4e00 && type <= (char) 0x9fff) {
                        editable.delete(i, i + 1);
                    }
                }
            }
//        清空错误
            if (type == 1) {
                // Clears only the hint under this watcher's own field, and only once
                // UIUtils.isAllNotNull accepts that field.
                if (UIUtils.isAllNotNull(etPhoneNumber)) {
                    phTip.setText("");
                }
            } else {
                if (UIUtils.isAllNotNull(etVerifyCode)) {
                    vcTip.setText("");
                }
            }
//        判断按钮
            btnSure.setEnabled(UIUtils.isAllNotNull(etPhoneNumber, etVerifyCode));
        }
    }
}
