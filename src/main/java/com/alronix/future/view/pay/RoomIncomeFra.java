/*
 * Shows one chat room's income for the current period, with a list of per-period incomes. The room
 * id comes in the fragment arguments, set by getInstance or by the ARouter route, and initView
 * reads it before the income request uses it. A successful response fills the header text and
 * replaces the adapter's rows; a failure leaves the screen as first laid out.
 */
package com.alronix.future.view.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.datasource.remote.ExchangeDataSource;
import com.alronix.future.libdata.vo.RoomIncomeVO;

@Route(path = "/app/chatroom/income")
public class RoomIncomeFra extends BaseVMFragment{

	/**
	 * Filled from the same "roomId" argument both by ARouter injection and directly in initView.
	 */
	@Autowired(name="roomId")
	long roomId;

	@BindView(R.id.topBar)
	FutureTopBar topBar;

	@BindView(R.id.tv_week_income)
	TextView tvWeekIncome;

	@BindView(R.id.recycler_records)
	RecyclerView recyclerRecords;

	/**
	 * Fragment arguments survive recreation, so the id travels in a Bundle instead of a plain
	 * field.
	 */
	public static RoomIncomeFra getInstance(long roomId) {

	    RoomIncomeFra fra = new RoomIncomeFra();
		Bundle bundle = new Bundle();
		bundle.putLong("roomId",roomId);
		fra.setArguments(bundle);
		return fra;
	}

	RoomWeekIncomeAdapter mRoomWeekIncomeAdapter;
	@Override
	protected void initView(View view) {
		super.initView(view);
		// Reading it here sets the id even when the fragment was not opened through ARouter
		// injection; an absent key gives 0.
		roomId = getArguments().getLong("roomId");
		topBar.setTitle("详情").setLeftClick(new FutureTopBar.OnLeftClick() {
			@Override
			public void clickLeft() {
				popFragment();
			}
		});

		recyclerRecords.setLayoutManager(new LinearLayoutManager(getContext()));
		mRoomWeekIncomeAdapter = new RoomWeekIncomeAdapter();
		recyclerRecords.setAdapter(mRoomWeekIncomeAdapter);

		// Each success replaces the adapter data with getChatRoomIncomeVOs and sets the header
		// from getCurrentPeriodMoney.
		new ExchangeDataSource(null).getLiveIncome(roomId, new RequestMultiplyCallBack<RoomIncomeVO>() {
			@Override
			public void onSuccess(RoomIncomeVO o) {
				tvWeekIncome.setText(o.getCurrentPeriodMoney());
				mRoomWeekIncomeAdapter.setNewData(o.getChatRoomIncomeVOs());
			}

			@Override
			public void onFail(ApiException e) {

			}
		});

	}

	@Override
	protected BaseViewModel initViewModel() {
		return null;
	}

	@Override
	protected LifecycleOwner getLifecycleOwner() {
		return null;
	}

	@Override
	protected int setLayoutId() {
		return R.layout.fra_chat_room_income;
	}
}
