/*
 * Connects GiftThresholdAct's view fields and row click handlers to views found under a root view,
 * and undoes this in unbind. The one-argument constructor uses the activity window's decor view as
 * that root. The two clickable rows are kept in fields so unbind can remove their listeners, and
 * unbind may run only once.
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class GiftThresholdAct_ViewBinding implements Unbinder {
  private GiftThresholdAct target;

  private View view7f0903aa;

  private View view7f090384;

  @UiThread
  public GiftThresholdAct_ViewBinding(GiftThresholdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftThresholdAct_ViewBinding(final GiftThresholdAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.ivReceiveAll = Utils.findRequiredViewAsType(source, R.id.ivReceiveAll, "field 'ivReceiveAll'", ImageView.class);
    target.tvThreshold = Utils.findRequiredViewAsType(source, R.id.tv_threshold, "field 'tvThreshold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutThreshold, "method 'showThreshold'");
    view7f0903aa = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens at most one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showThreshold(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAll, "method 'showAll'");
    view7f090384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftThresholdAct target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ivReceiveAll = null;
    target.tvThreshold = null;

    // Clearing the listeners drops their references to the activity.
    view7f0903aa.setOnClickListener(null);
    view7f0903aa = null;
    view7f090384.setOnClickListener(null);
    view7f090384 = null;
  }
}
