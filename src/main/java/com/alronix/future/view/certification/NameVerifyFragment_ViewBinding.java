/*
 * Fills NameVerifyFragment's four view fields from the given root, and sends confirm-button clicks
 * to toVerify through a debounced listener. Each lookup fails at once when an id is missing or the
 * view has another type. unbind may run only once; it clears the fields and removes the click
 * listener, so the button no longer reaches the fragment.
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

public class NameVerifyFragment_ViewBinding implements Unbinder {
  private NameVerifyFragment target;

  private View toVerifyView;

  @UiThread
  public NameVerifyFragment_ViewBinding(final NameVerifyFragment target, View source) {
    this.target = target;

    View view;
    target.etCertifyCode = Utils.findRequiredViewAsType(source, R.id.etCertifyCode, "field 'etCertifyCode'", EditText.class);
    target.certifyTip = Utils.findRequiredViewAsType(source, R.id.certifyTip, "field 'certifyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'toVerify'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    // Kept separately because unbind nulls btnSure but still needs this view to detach its
    // listener.
    toVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter rather than the cleared field, so clicks reach the
        // fragment until unbind removes this listener.
        target.toVerify(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameVerifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind throws instead of touching the views again.
    this.target = null;

    target.etCertifyCode = null;
    target.certifyTip = null;
    target.btnSure = null;
    target.etName = null;

    toVerifyView.setOnClickListener(null);
    toVerifyView = null;
  }
}
