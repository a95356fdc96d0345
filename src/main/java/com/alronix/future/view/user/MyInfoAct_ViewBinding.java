/*
 * ButterKnife view binding for MyInfoAct that assigns the activity's topBar field from the given
 * root and clears it on unbind.
 */
package com.alronix.future.view.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class MyInfoAct_ViewBinding implements Unbinder {
  private MyInfoAct target;

  @UiThread
  public MyInfoAct_ViewBinding(MyInfoAct target) {
    // Searches the window's decor view, so topBar must be inside the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoAct_ViewBinding(MyInfoAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoAct target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
