/*
 * Second step of phone registration: collects a nickname, a gender and a self-introduction, then
 * registers them together with the phone number, verification code, suffix and invite code carried
 * in the fragment arguments. getInstance packs those arguments and initView reads them back under
 * the same keys. Confirm builds a RegisterParam for RegisterVM, whose result feeds
 * LoginViewModel.loginIM. The login result either completes sign-in and opens the home screen or
 * shows a failure toast. Both view models are scoped to this fragment, so the observers registered
 * here are the ones that react.
 */
package com.alronix.future.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.InputFilterUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.utils.ViewUtils;
import com.alronix.future.libdata.param.RegisterParam;
import com.alronix.future.libdata.utils.ZegoHelger;
import com.alronix.future.libdata.vo.RegisterVO;
import com.alronix.future.thirdpush.ThirdPushTokenMgr;
import com.alronix.future.view.home.HomeActivity;
import com.alronix.future.view.viewmodel.LoginViewModel;
import com.alronix.future.view.viewmodel.RegisterVM;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class RegistFragmentNext extends BaseVMFragment implements CustomAdapt, TextWatcher {

    Unbinder unbinder;
    @BindView(R.id.radio_boy)
    ImageView radioBoy;
    /**
     * Selected gender, where true is the boy option. It is sent as gender 1 for true and 0 for
     * false, and only changeGender flips it.
     */
    boolean isBoy = true;
    @BindView(R.id.radio_gril)
    ImageView radioGril;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.et_seflintroduce)
    EditText etSelfintroduce;
    @BindView(R.id.btn_sure)
    Button btnSure;
    RegisterVM mRegisterVM;
    LoginViewModel mLoginViewModel;
    List<BaseViewModel>mViewModels;
    String phoneNum;
    String verifyCode;
    String suffix;
    String inviteCode;
    /**
     * These keys must match the ones initView reads. Keeping the values in the arguments lets them
     * survive recreation of the fragment.
     */
    public static RegistFragmentNext getInstance(String phone, String verifyCode, String suffix, String inviteCode) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("verifyCode", verifyCode);
        bundle.putString("suffix", suffix);
        bundle.putString("inviteCode", inviteCode);
        RegistFragmentNext fragmentNext = new RegistFragmentNext();
        fragmentNext.setArguments(bundle);
        return fragmentNext;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // This fragment supplies no single view model; both of its view models come from
        // initViewModelList.
        return null;
    }

    @Override
    protected List<BaseViewModel> initViewModelList() {
        mViewModels=new ArrayList<>();
        // Both view models are scoped to this fragment. initView uses them, so it depends on this
        // method having run first.
        mRegisterVM = ViewModelProviders.of(this).get(RegisterVM.class);
        mLoginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        mViewModels.add(mRegisterVM);
        mViewModels.add(mLoginViewModel);
        return mViewModels;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_register_two;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        phoneNum=getArguments().getString("phone");
        verifyCode=getArguments().getString("verifyCode");
        suffix=getArguments().getString("suffix");
        inviteCode=getArguments().getString("inviteCode");
        InputFilterUtils.setEditTextInhibitInputSpeChat(etNickName);
        etNickName.addTextChangedListener(this);
        etSelfintroduce.addTextChangedListener(this);
        // A successful registration triggers an IM login with the new account's user id and IM
        // signature.
        mRegisterVM.getLiveData().observe(getLifecycleOwner(), new Observer<RegisterVO>() {
            @Override
            public void onChanged(@Nullable RegisterVO registerVO) {
                mLoginViewModel.loginIM(String.valueOf(registerVO.getUserId()),registerVO.getImSign(),true);
            }
        });
        mRegisterVM.getRegistError().observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                UIUtils.toastLongMessage(s);
            }
        });

        mLoginViewModel.getLoginResult().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSuccess) {
                // On success, the push manager is marked logged in and gets the token, is_login is
                // persisted, and Zego is initialised. Finishing the holding activity after
                // starting home removes the registration screens from the back stack.
                if (isSuccess){
                    ThirdPushTokenMgr.getInstance().setIsLogin(true);
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    FutureApplication.getSpUtils().put("is_login",true);
                    ZegoHelger.initZego();
                    startActivity(new Intent(getHoldingActivity(),HomeActivity.class));
                    getHoldingActivity().finish();
                }else{
                    UIUtils.toastLongMessage(getString(R.string.register_fail));
                }
            }
        });
    }


    @OnClick({R.id.radio_boy, R.id.radio_gril,R.id.iv_back,R.id.btn_sure})
    public void onClick(View view) {
        // The tap is handled only when ViewUtils.isFastClick() returns true; otherwise it is
        // dropped.
        if (!ViewUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                popFragment();
                break;
            case R.id.radio_boy:
                // Tapping the option that is already selected does nothing, so the two images act
                // as a radio pair.
                if (isBoy)return;
                changeGender();
                break;
            case R.id.radio_gril:
                if (!isBoy)return;
                changeGender();
                break;
            case R.id.btn_sure:
                register();
                break;
            default:
                break;
        }
    }

    private void register() {
        // The nickname is checked after trimming, so "   " is rejected here, yet the value
        // actually sent is the untrimmed text.
        if (TextUtils.isEmpty(etNickName.getText().toString().trim())) {
            UIUtils.toastLongMessage(getString(R.string.pls_input_nick));
            return;
        }
        showLoading(getString(R.string.registing));
        RegisterParam param=new RegisterParam();
        // The phone number serves as both the username and the mobile.
        param.setUsername(phoneNum);
        param.setMobile(phoneNum);
        param.setVerificationCode(verifyCode);
        param.setInternatCode(suffix);
        param.setNickname(etNickName.getText().toString());
        param.setSelfSignature(etSelfintroduce.getText().toString());
        param.setGender(isBoy?1:0);
        param.setInviteCode(inviteCode);
        mRegisterVM.registUser(param);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the nickname decides whether confirm is enabled, and it is not trimmed, so a single
        // space enables the button. Edits to the self-introduction also arrive here but never
        // change the outcome.
        btnSure.setEnabled(isAllNotNull(etNickName));
    }

    private boolean isAllNotNull(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Flips isBoy and redraws all three images from the new value, so the images stay in step with
     * the flag.
     */
    private void changeGender() {
        isBoy = !isBoy;
        radioBoy.setImageResource(isBoy ? R.mipmap.ic_registered_men : R.mipmap.ic_unregistered_men);
        radioGril.setImageResource(isBoy ? R.mipmap.ic_unregistered_gril : R.mipmap.ic_registered_gril);
        ivGender.setImageResource(isBoy ? R.mipmap.ic_default_boy : R.mipmap.ic_default_gril);
    }

    /**
     * AutoSize scales this screen to a 667 dp design size. Because isBaseOnWidth returns false,
     * that size is taken as the height.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views may already be cleared at this point, hence the null checks. Removing the
        // watchers stops afterTextChanged from reaching btnSure after teardown.
        if (etNickName != null) {
            etNickName.removeTextChangedListener(this);
        }
        if (etSelfintroduce != null) {
            etSelfintroduce.removeTextChangedListener(this);
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
