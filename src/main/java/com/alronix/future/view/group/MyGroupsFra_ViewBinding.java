/*
 * Finds the group recycler and the loading layout in the fragment's root view and assigns them to
 * MyGroupsFra fields. unbind nulls them again. There is no window-based constructor, so the caller
 * must pass the inflated root. A second unbind throws, because the first one clears target.
 */
package com.alronix.future.view.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.statusview.LoadingLayout;

public class MyGroupsFra_ViewBinding implements Unbinder {
  private MyGroupsFra target;

  @UiThread
  public MyGroupsFra_ViewBinding(MyGroupsFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type, and its message
    // names the field.
    target.recyclerGroups = Utils.findRequiredViewAsType(source, R.id.recycler_groups, "field 'recyclerGroups'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupsFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerGroups = null;
    target.loadingLayout = null;
  }
}
