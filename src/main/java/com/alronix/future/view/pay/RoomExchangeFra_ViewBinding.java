/*
 * Assigns RoomExchangeFra's income text and room list from the inflated layout, and sends clicks
 * on its three buttons to onAliPayExchange, which tells them apart by view id. The constructor
 * needs the layout already inflated, because each lookup is required and fails when an id is
 * missing. unbind reverses every assignment and may be called only once.
 */
package com.alronix.future.view.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;

public class RoomExchangeFra_ViewBinding implements Unbinder {
	private RoomExchangeFra target;

	private View view7f090085;

	private View view7f0906f6;

	private View view7f09009e;

	@UiThread
	public RoomExchangeFra_ViewBinding(final RoomExchangeFra target, View source) {
		this.target = target;

		View view;
		// Throws if the view is absent or of a different type, so the layout and field types must
		// match.
		target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
		target.recyclerRecords = Utils.findRequiredViewAsType(source, R.id.recycler_records, "field 'recyclerRecords'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.btnAliExchange, "method 'onAliPayExchange'");
		view7f090085 = view;
		// Rapid repeat clicks are filtered before they reach the fragment.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAliPayExchange(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvRecords, "method 'onAliPayExchange'");
		view7f0906f6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAliPayExchange(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnYuanbaoExchange, "method 'onAliPayExchange'");
		view7f09009e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAliPayExchange(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		RoomExchangeFra target = this.target;
		// Because target is cleared on the first call, a second unbind throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvIncome = null;
		target.recyclerRecords = null;

		// Clearing the listeners stops these views from holding a reference to the fragment.
		view7f090085.setOnClickListener(null);
		view7f090085 = null;
		view7f0906f6.setOnClickListener(null);
		view7f0906f6 = null;
		view7f09009e.setOnClickListener(null);
		view7f09009e = null;
	}
}
