package com.alronix.future.view.pay;

import android.view.KeyEvent;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseActivity;

public class RoomIncomeAct  extends BaseActivity {
	@Override
	public void initView() {
		// Defaults to room id 0 when the extra is missing.
		addFragment(RoomIncomeFra.getInstance(getIntent().getLongExtra("roomId",0)), R.id.container);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, not only back, pops a fragment and is consumed.
		popFragment();
		return true;
	}

	@Override
	public int getLayout() {
		return R.layout.act_container;
	}
}
