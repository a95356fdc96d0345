/*
 * ButterKnife view binding for MyExchangeRecordsFra. It looks up its three views in the given root
 * and assigns them to the fragment's fields, and unbind clears those fields again. The fragment
 * must not use these fields after unbind.
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class MyExchangeRecordsFra_ViewBinding implements Unbinder {
  private MyExchangeRecordsFra target;

  @UiThread
  public MyExchangeRecordsFra_ViewBinding(MyExchangeRecordsFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.recyclerRecords = Utils.findRequiredViewAsType(source, R.id.recycler_records, "field 'recyclerRecords'", RecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExchangeRecordsFra target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerRecords = null;
    target.tvAmount = null;
  }
}
