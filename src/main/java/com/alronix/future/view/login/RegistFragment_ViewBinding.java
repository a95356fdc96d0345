/*
 * Binds RegistFragment's title, verification-code and suffix labels, phone and code inputs, tip
 * labels and confirm button from a view tree. Clicks from five views are routed to the fragment's
 * onClick. The views that take clicks are also held here so that unbind can detach their
 * listeners. unbind clears the fragment's fields and these references, and it throws if run twice.
 */
package com.alronix.future.view.login;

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

public class RegistFragment_ViewBinding implements Unbinder {
  private RegistFragment target;

  /**
   * These are the views whose click listeners unbind detaches. ivBackView and userAgreeView have
   * no matching field on the fragment.
   */
  private View tvGetVerifyCodeView;
  private View tvSuffixView;
  private View btnSureView;
  private View ivBackView;
  private View userAgreeView;

  @UiThread
  public RegistFragment_ViewBinding(final RegistFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing, so the layout must contain all eight field views
    // and the two click-only views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    // Every listener forwards to the same onClick, which must tell the views apart by id. The
    // debouncing base class filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suffix, "field 'tvSuffix' and method 'onClick'");
    target.tvSuffix = Utils.castView(view, R.id.tv_suffix, "field 'tvSuffix'", TextView.class);
    tvSuffixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'etVerifyCode'", EditText.class);
    // The two tip labels are bound for display only and get no click handling.
    target.phTip = Utils.findRequiredViewAsType(source, R.id.ph_tip, "field 'phTip'", TextView.class);
    target.vcTip = Utils.findRequiredViewAsType(source, R.id.vc_tip, "field 'vcTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_userAgree, "method 'onClick'");
    userAgreeView = view;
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
    RegistFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGetVerifyCode = null;
    target.tvSuffix = null;
    target.etPhoneNumber = null;
    target.etVerifyCode = null;
    target.phTip = null;
    target.vcTip = null;
    target.btnSure = null;

    // Removing each listener drops the anonymous listener, and with it that listener's reference
    // to the fragment.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    tvSuffixView.setOnClickListener(null);
    tvSuffixView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    userAgreeView.setOnClickListener(null);
    userAgreeView = null;
  }
}
