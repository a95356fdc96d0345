/*
 * Binds PwdRestThree's view fields by resource id and routes clicks on both toggle icons and the
 * confirm button to its onClick through debounced listeners. The constructor looks up every
 * required view in the given root. unbind reverses this, nulling the fragment's fields and
 * removing the three click listeners it kept references to, and it may run only once per binding.
 */
package com.alronix.future.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class PwdRestThree_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private PwdRestThree target;

  /**
   * This and the two fields below keep the clickable views only so unbind can remove the listeners
   * attached to them.
   */
  private View view7f090339;

  private View view7f090338;

  private View view7f0900ab;

  @UiThread
  public PwdRestThree_ViewBinding(final PwdRestThree target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the error findRequiredView
    // raises when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_toggle2, "field 'ivToggle2' and method 'onClick'");
    target.ivToggle2 = Utils.castView(view, R.id.iv_toggle2, "field 'ivToggle2'", ImageView.class);
    view7f090339 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // then forwards to the fragment's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toggle, "field 'ivToggle' and method 'onClick'");
    target.ivToggle = Utils.castView(view, R.id.iv_toggle, "field 'ivToggle'", ImageView.class);
    view7f090338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handler, so they are only looked up and cast.
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwdConfirm, "field 'etPwdConfirm'", EditText.class);
    target.etPwdInput = Utils.findRequiredViewAsType(source, R.id.et_pwdInput, "field 'etPwdInput'", EditText.class);
    target.pwdTip = Utils.findRequiredViewAsType(source, R.id.pwdTip, "field 'pwdTip'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view7f0900ab = view;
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
    PwdRestThree target = this.target;
    // A second unbind throws here instead of silently touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToggle2 = null;
    target.ivToggle = null;
    target.etPwdConfirm = null;
    target.etPwdInput = null;
    target.pwdTip = null;
    target.topBar = null;
    target.btnSure = null;

    // Removing the listeners stops the views from holding a reference back to the fragment after
    // unbinding.
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f090338.setOnClickListener(null);
    view7f090338 = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
  }
}
