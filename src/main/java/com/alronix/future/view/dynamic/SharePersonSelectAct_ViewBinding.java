/*
 * Binds the activity's four annotated view fields to views found by id, and clears those fields
 * again on unbind.
 */
package com.alronix.future.view.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libcommon.widget.statusview.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SharePersonSelectAct_ViewBinding implements Unbinder {
  private SharePersonSelectAct target;

  @UiThread
  public SharePersonSelectAct_ViewBinding(SharePersonSelectAct target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePersonSelectAct_ViewBinding(SharePersonSelectAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type, and its message
    // uses the quoted field description, so each of these ids must exist in the inflated layout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.recyclerFriends = Utils.findRequiredViewAsType(source, R.id.recyclerFriends, "field 'recyclerFriends'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePersonSelectAct target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views once binding ends.
    target.topBar = null;
    target.recyclerFriends = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
