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
		// Back pops a fragment and is consumed; other keys keep their normal behavior.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popFragment();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public int getLayout() {
		return R.layout.act_container;
	}
}
