/*
 * Binds the recycler view and loading layout of a LeaderBroadFra from the given root view. On
 * unbind it clears both fields and drops its reference to the fragment.
 */
package com.alronix.future.view.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.statusview.LoadingLayout;

public class LeaderBroadFra_ViewBinding implements Unbinder {
  private LeaderBroadFra target;

  @UiThread
  public LeaderBroadFra_ViewBinding(LeaderBroadFra target, View source) {
    this.target = target;

    // Throws if either id is missing from the root or belongs to a view of another type.
    target.recyclerRange = Utils.findRequiredViewAsType(source, R.id.recyclerRange, "field 'recyclerRange'", RecyclerView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBroadFra target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRange = null;
    target.layoutLoading = null;
  }
}
