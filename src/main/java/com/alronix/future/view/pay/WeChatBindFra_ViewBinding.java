/*
 * Looks up the fragment's views under a given root view by resource id, stores them in the
 * fragment's fields, and sends taps on the verify-code text and the confirm button to the
 * fragment's onClickV. unbind undoes all of this. Each lookup is required, so the layout must
 * contain every id used here with a matching view type. unbind may run only once.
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

public class WeChatBindFra_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields. It is null after unbind, which is how a
   * repeated unbind is detected.
   */
  private WeChatBindFra target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvGetVerifyCodeView;

  private View btnSureView;

  @UiThread
  public WeChatBindFra_ViewBinding(final WeChatBindFra target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // This view is both a field and a click source, so it is found once with findRequiredView and
    // then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onClickV'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    // DebouncingOnClickListener drops rapid repeated taps. Both views call the same onClickV,
    // which must tell them apart by the view it is passed.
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
    WeChatBindFra target = this.target;
    // A second unbind throws here rather than touching fields of an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etPhoneNumber = null;
    target.etPassword = null;
    target.tvGetVerifyCode = null;
    target.etAccount = null;
    target.btnSure = null;

    // The anonymous listeners hold the fragment, so removing them drops that reference along with
    // the stored views.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
