/*
 * Connects RegistMailFragment's email, code and password inputs, confirm button, code button and
 * visibility toggle to a view tree. Clicks on the confirm, code, toggle and back views are
 * forwarded to its onClick. The clickable views are remembered so that unbind can remove their
 * listeners. unbind nulls the fragment's six fields and throws if called again.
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

public class RegistMailFragment_ViewBinding implements Unbinder {
  private RegistMailFragment target;

  private View btnSureView;
  private View tvGetVerifyCodeView;
  private View ivToggleView;
  /**
   * The back view has no field on the fragment and is tracked only so its listener can be removed.
   */
  private View ivBackView;

  @UiThread
  public RegistMailFragment_ViewBinding(final RegistMailFragment target, View source) {
    this.target = target;

    View view;
    // The plain inputs are looked up and cast in one step. findRequiredViewAsType throws when the
    // id is missing or the view has a different type.
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_Mail, "field 'etMail'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // The debouncing listener filters rapid repeat clicks, and onClick then dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwdInput = Utils.findRequiredViewAsType(source, R.id.et_pwdInput, "field 'etPwdInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_toggle, "field 'ivToggle' and method 'onClick'");
    target.ivToggle = Utils.castView(view, R.id.iv_toggle, "field 'ivToggle'", ImageView.class);
    ivToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    RegistMailFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMail = null;
    target.etVerify = null;
    target.btnSure = null;
    target.tvGetVerifyCode = null;
    target.etPwdInput = null;
    target.ivToggle = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    ivToggleView.setOnClickListener(null);
    ivToggleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
