/*
 * Binds NearByUserFra's recyclerNearby and refreshLayout fields to views looked up by id under the
 * source view; findRequiredViewAsType fails if a view is missing or has another type. unbind nulls
 * both fields and its own target reference first, so a second call throws IllegalStateException.
 */
package com.alronix.future.view.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearByUserFra_ViewBinding implements Unbinder {
  private NearByUserFra target;

  @UiThread
  public NearByUserFra_ViewBinding(NearByUserFra target, View source) {
    this.target = target;

    target.recyclerNearby = Utils.findRequiredViewAsType(source, R.id.recycler_nearby, "field 'recyclerNearby'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByUserFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNearby = null;
    target.refreshLayout = null;
  }
}
