/*
 * Binds MyReceiveGiftsFra's list, refresh layout and income text to its fields, looking them up
 * under the given root view; unbind() nulls them and may be called only once.
 */
package com.alronix.future.view.gift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyReceiveGiftsFra_ViewBinding implements Unbinder {
  private MyReceiveGiftsFra target;

  @UiThread
  public MyReceiveGiftsFra_ViewBinding(MyReceiveGiftsFra target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing under source or the view has
    // another type.
    target.recyclerMyGifts = Utils.findRequiredViewAsType(source, R.id.recycler_myGifts, "field 'recyclerMyGifts'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReceiveGiftsFra target = this.target;
    // Nulling target first turns a repeated unbind() into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMyGifts = null;
    target.refreshLayout = null;
    target.tvIncome = null;
  }
}
