/*
 * Shows the user's room income, lists their rooms, and starts the exchange flow for that income.
 * It shares an ExchangeVM scoped to the holding activity, so the binding, verification and
 * exchange fragments it adds to R.id.container read and write the same state. On view setup it
 * observes the live exchange data, fetches the room list and registers on the default EventBus,
 * and each resume refreshes the exchange info. Button clicks and bus events then send the user to
 * binding, a verification tip, certification or RealExchangeFra, depending on the binding, sign
 * and certification flags.
 */
package com.alronix.future.view.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.LiveExchangeVO;
import com.alronix.future.libdata.vo.RoomListVO;
import com.alronix.future.view.certification.CertifyAct;
import com.alronix.future.view.user.MyExchangeRecordsFra;
import com.alronix.future.view.viewmodel.ExchangeVM;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoomExchangeFra extends BaseVMFragment implements CustomAdapt {

	@BindView(R.id.tv_income)
	TextView tvIncome;

	@BindView(R.id.recycler_records)
	RecyclerView recyclerRecords;


	/**
	 * Exchange type written to the ViewModel before the exchange screen is opened.
	 */
	public static final int ALIPAY = 1;

	public static RoomExchangeFra getInstance() {
		return new RoomExchangeFra();
	}

	ExchangeVM mExchangeVM;

	@Override
	protected BaseViewModel initViewModel() {
		// Scoping to the holding activity, not this fragment, gives every fragment in the activity
		// that does the same the same ExchangeVM instance.
		mExchangeVM = ViewModelProviders.of(getHoldingActivity()).get(ExchangeVM.class);
		return mExchangeVM;
	}

	@Override
	protected LifecycleOwner getLifecycleOwner() {
		return getHoldingActivity();
	}

	RoomBaseInfoAdapter mRoomBaseInfoAdapter;

	@Override
	protected void initView(View view) {
		super.initView(view);
		// Lets onBindEvent receive events posted by other fragments; onDestroy undoes it.
		EventBus.getDefault().register(this);
		recyclerRecords.setLayoutManager(new LinearLayoutManager(getContext()));
		mRoomBaseInfoAdapter = new RoomBaseInfoAdapter();
		recyclerRecords.setAdapter(mRoomBaseInfoAdapter);

		mRoomBaseInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The position indexes the adapter's current data list, so the clicked row's room
				// id is passed to RoomIncomeAct, which reads it back as the long extra "roomId".
				long id = ((RoomListVO) mRoomBaseInfoAdapter.getData().get(position)).getId();
				startActivity(new Intent(getActivity(), RoomIncomeAct.class).putExtra("roomId", id));
			}
		});


		// Observed with the activity as owner, so updates keep arriving for as long as the
		// activity lives.
		mExchangeVM.getRoomExchangelive().observe(getLifecycleOwner(), new Observer<LiveExchangeVO>() {
			@Override
			public void onChanged(@Nullable LiveExchangeVO liveExchangeVO) {
				String data = liveExchangeVO.getLiveMoney();
				tvIncome.setText(data);
			}
		});

		mExchangeVM.getMyRoom(new RequestCallBack<List<RoomListVO>>() {
			@Override
			public void onSuccess(List<RoomListVO> o) {
				mRoomBaseInfoAdapter.setNewData(o);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so income and account flags are refreshed after the user returns
		// from binding or certification.
		mExchangeVM.getExchangeInfo(2);
	}

	@Override
	protected int setLayoutId() {
		return R.layout.fra_room_exchange;
	}

	/**
	 * WeChatBindFra posts code 2001 after a successful bind, and VerifyTipFra posts 4000. For a
	 * bind event the back press first leaves the bind screen, then the verify tip or the exchange
	 * screen is added, chosen by isVerifyFinish.
	 */
	@Subscribe
	public void onBindEvent(FutureEvent event) {
		if(event.getCode()==2000||event.getCode()==2001) {//绑定成功的事件
			getActivity().onBackPressed();
			if(!isVerifyFinish()) {
				addFragment(VerifyTipFra.getInstance(), R.id.container);
			}else{
				toRealExchange();
			}
		}else if(event.getCode()==4000){//去认证
			// The tip fragment is popped before CertifyAct starts with the current exchange info,
			// and the result returns under request code 136.
			popFragment();
			startActivityForResult(new Intent(getContext(), CertifyAct.class).putExtra("exchange_type",0).putExtra("certify_infos",mExchangeVM.getExchangeInfoVO()),136);
		}
	}




	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result that carries "real_name" goes on: the name is stored in the
		// ViewModel and the exchange screen opens. A cancel or a missing extra leaves this screen
		// as it is.
		if (requestCode == 136) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null && data.hasExtra("real_name")) {
					String realName = data.getStringExtra("real_name");
					mExchangeVM.setRealName(realName);
					toRealExchange();
				}
			}
		}
	}

	private void renderVerify() {
		int bindingType = mExchangeVM.getExchangeInfoVO().getBindingType();
		int signType = mExchangeVM.getExchangeInfoVO().getSignType();
		boolean certifyResult = mExchangeVM.getExchangeInfoVO().isCertification();
		if (bindingType == 0 || signType == 0||!certifyResult) {
			toRealExchange();
		}
	}

	/**
	 * True only when binding type and sign type are both 1 and certification is true; binding 1
	 * with sign 0, for example, gives false.
	 */
	private boolean isVerifyFinish(){
		int bindingType = mExchangeVM.getExchangeInfoVO().getBindingType();
		int signType = mExchangeVM.getExchangeInfoVO().getSignType();
		boolean certifyResult = mExchangeVM.getExchangeInfoVO().isCertification();
		if(bindingType == 1&&signType==1&&certifyResult){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * For Alipay, a status of 0 in the live exchange data opens AliPayBindFra; any other status
	 * runs the same verification check as a bind event. Yuanbao navigates by ARouter path with
	 * type 2, and records opens MyExchangeRecordsFra.
	 */
	@OnClick({R.id.btnAliExchange, R.id.btnYuanbaoExchange, R.id.tvRecords})
	public void onAliPayExchange(View view) {
		switch (view.getId()) {
			case R.id.btnAliExchange:
				mExchangeVM.setExhagneType(ALIPAY);
				if (mExchangeVM.getLiveExchangeVO().getAlipayStatus() == 0) {//等于0说明需要绑定账号
					addFragment(AliPayBindFra.getInstance(), R.id.container);
				} else {
					if(!isVerifyFinish()){
						addFragment(VerifyTipFra.getInstance(), R.id.container);
					}else{
						toRealExchange();
					}
				}
				break;
			case R.id.btnYuanbaoExchange:
				ARouter.getInstance().build("/app/exchange/yuanbao")
						.withInt("type",2)
						.navigation()
				;
				break;
			case R.id.tvRecords:
				addFragment(MyExchangeRecordsFra.getInstance(2), R.id.container);

				break;
		}
	}

	private void toRealExchange() {
		mExchangeVM.setExhagneType(ALIPAY);
		addFragment(RealExchangeFra.getInstance(2), R.id.container);
	}




	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Under AutoSize's CustomAdapt, isBaseOnWidth false and this value scale the layout against a
	 * 667 dp design height.
	 */
	@Override
	public float getSizeInDp() {
		return 667;
	}

	@Override
	public boolean isBaseOnWidth() {
		return false;
	}
}
