/*
 * Binds the recycler view and loading layout of a LeaderBroadRoomFra from the given root view.
 * Unbind nulls both fields and forgets the fragment, so the views are no longer held after the
 * fragment's view goes away.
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

public class LeaderBroadRoomFra_ViewBinding implements Unbinder {
  private LeaderBroadRoomFra target;

  @UiThread
  public LeaderBroadRoomFra_ViewBinding(LeaderBroadRoomFra target, View source) {
    this.target = target;

    // A missing id or a mismatched view type throws here, naming the field.
    target.recyclerRange = Utils.findRequiredViewAsType(source, R.id.recyclerRange, "field 'recyclerRange'", RecyclerView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBroadRoomFra target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRange = null;
    target.layoutLoading = null;
  }
}
