/*
 * Connects MyDynamicFra's four annotated view fields to views found by id under a source view, and
 * nulls them on unbind. Unlike the activity binding, it has only the constructor that takes an
 * explicit root.
 */
package com.alronix.future.view.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDynamicFra_ViewBinding implements Unbinder {
  private MyDynamicFra target;

  @UiThread
  public MyDynamicFra_ViewBinding(MyDynamicFra target, View source) {
    this.target = target;

    // Each view is required and must match its field type, or the lookup throws at bind time
    // rather than leaving a null field.
    target.recyclerMyDynamic = Utils.findRequiredViewAsType(source, R.id.recycler_myDynamic, "field 'recyclerMyDynamic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ll_status_empty, "field 'emptyView'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_status_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicFra target = this.target;
    // After the first unbind the target is null, so a repeated call fails with this exception
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMyDynamic = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.tvEmpty = null;
  }
}
