/*
 * Binds UserSignFra's checkbox and confirm button from an inflated view and routes button taps to
 * onUserSign, while unbind reverses both. The constructor runs on the UI thread after the layout
 * is inflated, and unbind may run only once.
 */
package com.alronix.future.view.certification;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;

public class UserSignFra_ViewBinding implements Unbinder {
  private UserSignFra target;

  private View btnSureView;

  @UiThread
  public UserSignFra_ViewBinding(final UserSignFra target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the field name in its message if the id is absent, so a layout
    // lacking these views fails at bind time.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onUserSign'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // The debouncing listener drops repeated taps in quick succession, so one double tap does not
    // call sign twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserSign(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSignFra target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.btnSure = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
