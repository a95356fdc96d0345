/*
 * Connects IssueAct's web container and top bar fields to views under a root, by default the
 * activity's decor view, and nulls them in unbind. No click listeners are set, so unbind only
 * clears the two fields; a second unbind throws IllegalStateException.
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class IssueAct_ViewBinding implements Unbinder {
  private IssueAct target;

  @UiThread
  public IssueAct_ViewBinding(IssueAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueAct_ViewBinding(IssueAct target, View source) {
    this.target = target;

    // Throws if either id is missing or has another type, so a layout mismatch fails when the
    // activity binds.
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.webContainer, "field 'webContainer'", FrameLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webContainer = null;
    target.topBar = null;
  }
}
