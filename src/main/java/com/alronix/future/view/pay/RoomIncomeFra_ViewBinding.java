/*
 * Assigns RoomIncomeFra's top bar, week-income text and record list from the inflated layout, and
 * clears them on unbind. Each lookup throws if the id is missing or the view has another type, and
 * unbind may be called only once before it throws IllegalStateException.
 */
package com.alronix.future.view.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class RoomIncomeFra_ViewBinding implements Unbinder {
	private RoomIncomeFra target;

	@UiThread
	public RoomIncomeFra_ViewBinding(RoomIncomeFra target, View source) {
		this.target = target;

		target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
		target.tvWeekIncome = Utils.findRequiredViewAsType(source, R.id.tv_week_income, "field 'tvWeekIncome'", TextView.class);
		target.recyclerRecords = Utils.findRequiredViewAsType(source, R.id.recycler_records, "field 'recyclerRecords'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RoomIncomeFra target = this.target;
		// Target is cleared first, so a second unbind fails here rather than nulling the fields
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.topBar = null;
		target.tvWeekIncome = null;
		target.recyclerRecords = null;
	}
}
