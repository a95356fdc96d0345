/*
 * Wires AliPayBindFra's six view fields to its layout and sends taps on the code label and the
 * submit button to onClickV, which tells the two apart by view id. unbind detaches both listeners
 * and clears the fields.
 */
package com.alronix.future.view.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class AliPayBindFra_ViewBinding implements Unbinder {
  private AliPayBindFra target;

  /**
   * Kept here so unbind can still remove the click listener after the fragment's fields are
   * nulled.
   */
  private View tvGetVerifyCodeView;

  private View btnSureView;

  @UiThread
  public AliPayBindFra_ViewBinding(final AliPayBindFra target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Looked up once as a plain View for the listener, then cast to TextView for the field. The
    // cast throws an exception naming the field if the view has a different type.
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onClickV'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    // Debounced so a burst of taps calls onClickV once; each call starts the timer and sends a
    // code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickV(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClickV'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // The same debounce guards submit, where a double tap would otherwise call bindAliAccount
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickV(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AliPayBindFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etPhoneNumber = null;
    target.etPassword = null;
    target.tvGetVerifyCode = null;
    target.etAccount = null;
    target.btnSure = null;

    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
