/*
 * Binds the activity's title bar, notice list and refresh layout by looking each one up by id in a
 * source view and writing it into the activity's fields. unbind clears those fields and the stored
 * target, and a second call throws.
 */
package com.alronix.future.view.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalDynamicNoticeAct_ViewBinding implements Unbinder {
  private LocalDynamicNoticeAct target;

  @UiThread
  public LocalDynamicNoticeAct_ViewBinding(LocalDynamicNoticeAct target) {
    // Without an explicit source, views are found under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalDynamicNoticeAct_ViewBinding(LocalDynamicNoticeAct target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", FutureTopBar.class);
    target.recyclerNotice = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'recyclerNotice'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalDynamicNoticeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerNotice = null;
    target.refreshLayout = null;
  }
}
