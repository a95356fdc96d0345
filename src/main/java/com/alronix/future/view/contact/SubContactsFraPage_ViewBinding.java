/*
 * Binds SubContactsFraPage's recyclerContact and refreshLayout fields to R.id.recycler_contact and
 * R.id.refresh_layout found under the source view, and clears them again on unbind.
 * findRequiredViewAsType throws, naming the field, when a view is missing or has the wrong type.
 */
package com.alronix.future.view.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubContactsFraPage_ViewBinding implements Unbinder {
  private SubContactsFraPage target;

  @UiThread
  public SubContactsFraPage_ViewBinding(SubContactsFraPage target, View source) {
    this.target = target;

    target.recyclerContact = Utils.findRequiredViewAsType(source, R.id.recycler_contact, "field 'recyclerContact'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubContactsFraPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind throws
    // IllegalStateException.
    this.target = null;

    target.recyclerContact = null;
    target.refreshLayout = null;
  }
}
