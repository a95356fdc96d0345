/*
 * Butter Knife binding for GroupIntroduceFra; it binds the single top bar field and clears it on
 * unbind, which may be called only once.
 */
package com.alronix.future.view.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class GroupIntroduceFra_ViewBinding implements Unbinder {
  private GroupIntroduceFra target;

  @UiThread
  public GroupIntroduceFra_ViewBinding(GroupIntroduceFra target, View source) {
    this.target = target;

    // The layout id futureTopBar2 is bound to the field topBar; the lookup throws if that view is
    // absent or is not a FutureTopBar.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.futureTopBar2, "field 'topBar'", FutureTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupIntroduceFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.topBar = null;
  }
}
