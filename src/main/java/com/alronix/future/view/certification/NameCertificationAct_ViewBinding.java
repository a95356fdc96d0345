/*
 * Binds NameCertificationAct's top bar and certification frame, by default from the window's decor
 * view. Binding fails at once if either id is missing or has another type. unbind clears both
 * fields and may run only once.
 */
package com.alronix.future.view.certification;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class NameCertificationAct_ViewBinding implements Unbinder {
  private NameCertificationAct target;

  @UiThread
  public NameCertificationAct_ViewBinding(NameCertificationAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameCertificationAct_ViewBinding(NameCertificationAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.frameCertify = Utils.findRequiredViewAsType(source, R.id.frame_certify, "field 'frameCertify'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameCertificationAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of repeating the work.
    this.target = null;

    target.topBar = null;
    target.frameCertify = null;
  }
}
