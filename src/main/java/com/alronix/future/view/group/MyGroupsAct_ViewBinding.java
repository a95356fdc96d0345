/*
 * Binds a MyGroupsAct's top bar and top space view into its fields by looking them up in a source
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the source, so it only finds the views once the content view has been set.
 */
package com.alronix.future.view.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.widget.TopSpaceView;

public class MyGroupsAct_ViewBinding implements Unbinder {
  private MyGroupsAct target;

  @UiThread
  public MyGroupsAct_ViewBinding(MyGroupsAct target) {
    // Delegates with the decor view, so lookups search the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupsAct_ViewBinding(MyGroupsAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopSpaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupsAct target = this.target;
    // The target field doubles as the bound flag: the first unbind clears it, and any later call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.topView = null;
  }
}
