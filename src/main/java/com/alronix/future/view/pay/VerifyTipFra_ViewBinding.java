/*
 * Assigns VerifyTipFra's top bar and verify button from the layout and sends button clicks to
 * toVeify. unbind clears both fields and the click listener, and a second call throws.
 */
package com.alronix.future.view.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class VerifyTipFra_ViewBinding implements Unbinder {
	private VerifyTipFra target;

	private View view7f09009b;

	@UiThread
	public VerifyTipFra_ViewBinding(final VerifyTipFra target, View source) {
		this.target = target;

		View view;
		target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
		// A single lookup serves both the field and the click binding, and castView throws if the
		// view is not a TextView.
		view = Utils.findRequiredView(source, R.id.btnToVerify, "field 'btnToVerify' and method 'toVeify'");
		target.btnToVerify = Utils.castView(view, R.id.btnToVerify, "field 'btnToVerify'", TextView.class);
		view7f09009b = view;
		// Rapid repeat clicks are filtered, which limits duplicate 4000 events from one tap burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toVeify(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		VerifyTipFra target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.topBar = null;
		target.btnToVerify = null;

		view7f09009b.setOnClickListener(null);
		view7f09009b = null;
	}
}
