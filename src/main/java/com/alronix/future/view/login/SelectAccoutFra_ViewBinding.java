/*
 * Connects SelectAccoutFra's bound fields to the views in its layout and routes back-arrow clicks
 * to its onClick. unbind undoes both and may run only once.
 */
package com.alronix.future.view.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;

public class SelectAccoutFra_ViewBinding implements Unbinder {
  private SelectAccoutFra target;

  private View view7f090301;

  @UiThread
  public SelectAccoutFra_ViewBinding(final SelectAccoutFra target, View source) {
    this.target = target;

    View view;
    target.perch = Utils.findRequiredViewAsType(source, R.id.perch, "field 'perch'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view7f090301 = view;
    // The debouncing listener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAccoutFra target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.perch = null;
    target.toolbar = null;
    target.rcvContent = null;

    view7f090301.setOnClickListener(null);
    view7f090301 = null;
  }
}
