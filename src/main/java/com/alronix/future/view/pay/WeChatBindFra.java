/*
 * Collects a phone number, a verification code and a WeChat account name, and asks the shared
 * ExchangeVM to bind that account. Requesting a code starts a 60-second countdown on the code
 * label and sends a code to the entered number. When the ViewModel's bind result turns true, the
 * account name is saved to the ViewModel, a toast is shown and a FutureEvent with code 2001 is
 * posted, which RoomExchangeFra turns into its next exchange step.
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

import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.param.BindWechatParam;
import com.alronix.future.view.viewmodel.ExchangeVM;
import com.alronix.future.widget.CountDownTimer;

import org.greenrobot.eventbus.EventBus;

public class WeChatBindFra extends BaseVMFragment{

	public static WeChatBindFra getInstance(){
		return new WeChatBindFra();
	}

	@BindView(R.id.topBar)
	FutureTopBar topBar;

	@BindView(R.id.tv_getVerifyCode)
	TextView tvGetVerifyCode;

	@BindView(R.id.et_phoneNumber)
	EditText etPhoneNumber;

	@BindView(R.id.et_password)
	EditText etPassword;

	@BindView(R.id.btn_sure)
	Button btnSure;

	@BindView(R.id.et_account)
	EditText etAccount;

	ExchangeVM mExchangeVM;
	@Override
	protected BaseViewModel initViewModel() {
		mExchangeVM = ViewModelProviders.of(getHoldingActivity()).get(ExchangeVM.class);
		return  mExchangeVM;
	}

	@Override
	protected LifecycleOwner getLifecycleOwner() {
		return getHoldingActivity();
	}


	@Override
	protected int setLayoutId() {
		return R.layout.fra_bind_wechat;
	}


	@Override
	protected void initView(View view) {
		super.initView(view);
		topBar.setTitle(getString(R.string.bind_wechat)).setLeftClick(new FutureTopBar.OnLeftClick() {
			@Override
			public void clickLeft() {
				popFragment();
			}
		});

		// Observed with the view lifecycle owner, so the observer is removed when this view is
		// destroyed; a false value does nothing.
		mExchangeVM.getWechatPayBindLive().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
			@Override
			public void onChanged(@Nullable Boolean aBoolean) {
				if(aBoolean){
					// The field is read when the result arrives, so an edit made after tapping
					// confirm is what gets stored.
					mExchangeVM.setWechatAccount(etAccount.getText().toString());
					UIUtils.toastLongMessage(getString(R.string.bind_ok));
					EventBus.getDefault().post(new FutureEvent(2001,null));
				}
			}
		});
	}

	CountDownTimer mCountDownTimer;
	@OnClick({R.id.tv_getVerifyCode,R.id.btn_sure})
	void onClickV(View view){
		switch (view.getId()) {
			case R.id.tv_getVerifyCode:
				// The timer is created once and reused, running 60000 ms in 1000 ms ticks. Each
				// tap restarts it and sends another code request without checking the phone field.
				if (mCountDownTimer == null) {
					mCountDownTimer  = new CountDownTimer(60000, 1000, tvGetVerifyCode);
				}
				mCountDownTimer.start();
				mExchangeVM.sendWechatCode(etPhoneNumber.getText().toString());
				break;
			case R.id.btn_sure:
				// Phone and code are checked before the account name, so with all three empty only
				// the first toast appears.
				if (TextUtils.isEmpty(etPhoneNumber.getText().toString()) || TextUtils.isEmpty(etPassword.getText().toString())) {
					UIUtils.toastLongMessage("请先填写账号和验证码");
				} else if(TextUtils.isEmpty(etAccount.getText().toString())){
					UIUtils.toastLongMessage("请填写微信用户名");
				}else {
					BindWechatParam paramter = new BindWechatParam();
					paramter.setMobile(etPhoneNumber.getText().toString());
					paramter.setVerificationCode(etPassword.getText().toString());
					paramter.setWeixinAccount(etAccount.getText().toString());
					mExchangeVM.bindWeChatAccount(paramter);
				}
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a running countdown so it stops updating the label after the fragment is
		// destroyed.
		if(mCountDownTimer!=null) mCountDownTimer.cancel();
	}
}
