/*
 * Binds the signature editor's three views into a SignModifyFra and sends the sure button's clicks
 * to its onClick through a debouncing listener. The button view is also kept here so unbind can
 * remove that listener. unbind clears the fragment's fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.alronix.future.view.user;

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

public class SignModifyFra_ViewBinding implements Unbinder {
  private SignModifyFra target;

  private View btnSureView;

  @UiThread
  public SignModifyFra_ViewBinding(final SignModifyFra target, View source) {
    this.target = target;

    View view;
    target.etModifyContent = Utils.findRequiredViewAsType(source, R.id.et_modifyContent, "field 'etModifyContent'", EditText.class);
    // The button is looked up once and used for both the typed field and the listener, so a
    // missing id fails with a message naming both uses.
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignModifyFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etModifyContent = null;
    target.btnSure = null;
    target.tvLimit = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
