/*
 * Shows a verification tip screen whose button posts a FutureEvent with code 4000 on the default
 * EventBus. RoomExchangeFra handles that event by popping this fragment and opening certification.
 * The back action in the top bar pops the fragment without posting anything.
 */
package com.alronix.future.view.pay;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.view.viewmodel.ExchangeVM;

import org.greenrobot.eventbus.EventBus;

public class VerifyTipFra extends BaseVMFragment{

	@BindView(R.id.topBar)
	FutureTopBar topBar;

	@BindView(R.id.btnToVerify)
	TextView btnToVerify;


	ExchangeVM mExchangeVM;
	@Override
	protected BaseViewModel initViewModel() {
		// Activity-scoped, so it shares the ExchangeVM instance used by the other exchange
		// fragments in the same activity.
		mExchangeVM = ViewModelProviders.of(getHoldingActivity()).get(ExchangeVM.class);
		return mExchangeVM;
	}

	@Override
	protected LifecycleOwner getLifecycleOwner() {
		return getHoldingActivity();
	}

	public static VerifyTipFra getInstance(){
		return new VerifyTipFra();
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		topBar.setTitle(getString(R.string.info_verify)).setLeftClick(new FutureTopBar.OnLeftClick() {
			@Override
			public void clickLeft() {
				popFragment();
			}
		});
	}

	@Override
	protected int setLayoutId() {
		return R.layout.fra_verify_tip;
	}

	@OnClick(R.id.btnToVerify)
	public void toVeify(View view){
		// Posting on the bus, not calling the host, lets any registered subscriber react;
		// RoomExchangeFra's handler ignores the null payload.
		EventBus.getDefault().post(new FutureEvent(4000,null));
	}

}
