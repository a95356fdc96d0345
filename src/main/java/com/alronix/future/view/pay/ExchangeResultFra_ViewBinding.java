/*
 * Butter Knife binding for `ExchangeResultFra`. It fills `topBar` and `btnBack` and routes
 * back-button clicks to `backindex`. `unbind` clears both fields and the listener, and throws if
 * called a second time.
 */
package com.alronix.future.view.pay;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class ExchangeResultFra_ViewBinding implements Unbinder {
  private ExchangeResultFra target;

  private View btnBackView;

  /**
   * Throws during the lookup if either id is missing or has the wrong type. `btnBack` serves as
   * both a field and a click source, so one lookup covers both.
   */
  @UiThread
  public ExchangeResultFra_ViewBinding(final ExchangeResultFra target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backindex'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
    btnBackView = view;
    // The debouncing listener drops further taps until the current one is handled, so only one
    // `HomeActivity` start follows a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backindex(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeResultFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.btnBack = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
