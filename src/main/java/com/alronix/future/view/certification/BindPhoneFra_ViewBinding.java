/*
 * Connects BindPhoneFra's four annotated fields to views inside the given root, and routes clicks
 * on the code link and the confirm button to getVerifyCode and sureBind. Each lookup fails at
 * once, with the field named in the message, when the id is missing or the view has another type.
 * unbind reverses this work: it clears the fields, detaches both listeners and drops the held
 * views. A second unbind call throws.
 */
package com.alronix.future.view.certification;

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

public class BindPhoneFra_ViewBinding implements Unbinder {
  private BindPhoneFra target;

  private View getVerifyCodeView;
  private View sureBindView;

  @UiThread
  public BindPhoneFra_ViewBinding(final BindPhoneFra target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'getVerifyCode'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    // Kept apart from the fragment's field so unbind can still detach the listener after that
    // field is nulled.
    getVerifyCodeView = view;
    // ButterKnife's debouncing listener collapses a burst of rapid taps into one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'sureBind'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    sureBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureBind(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails the check above instead of touching
    // the views twice.
    this.target = null;

    target.etPhoneNumber = null;
    target.etPassword = null;
    target.tvGetVerifyCode = null;
    target.btnSure = null;

    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    sureBindView.setOnClickListener(null);
    sureBindView = null;
  }
}
