/*
 * Connects PhoneLoginFragment's view fields and click handling to its inflated layout. The
 * constructor looks up each id and casts the views that have fields. Clicks on five of them are
 * routed through debouncing listeners to the single onClick, which tells them apart by view id,
 * and unbind reverses all of it.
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

public class PhoneLoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null target marks the bindings as already released, and a second unbind
   * then throws.
   */
  private PhoneLoginFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvGetVerifyCodeView;

  private View tvSuffixView;

  private View btnSureView;

  private View ivBackView;

  private View tvUserAgreeView;

  @UiThread
  public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not of the requested class. A layout edit that drops or changes these views
    // therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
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
    // These four views get no click listener; the fragment reads them or attaches its own text
    // watchers.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'etVerifyCode'", EditText.class);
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
    // The back and agreement views have no field in the fragment, so only the stored reference and
    // the listener are set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userAgree, "method 'onClick'");
    tvUserAgreeView = view;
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
    PhoneLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetVerifyCode = null;
    target.tvSuffix = null;
    target.etPhoneNumber = null;
    target.etVerifyCode = null;
    target.phTip = null;
    target.vcTip = null;
    target.btnSure = null;

    // Listeners are removed before the references are dropped, so a view that outlives the binding
    // no longer calls into the released fragment.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    tvSuffixView.setOnClickListener(null);
    tvSuffixView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUserAgreeView.setOnClickListener(null);
    tvUserAgreeView = null;
  }
}
