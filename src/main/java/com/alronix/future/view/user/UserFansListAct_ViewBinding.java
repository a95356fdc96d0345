/*
 * Binds the fans list screen's top bar, recycler view, refresh layout and footer into a
 * UserFansListAct. None of these views gets a click binding, so unbind only clears the four
 * fields, and a second call throws IllegalStateException.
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class UserFansListAct_ViewBinding implements Unbinder {
  private UserFansListAct target;

  /**
   * With no explicit root, the views are searched under the activity window's decor view. The
   * content layout therefore has to be set before this runs, or the required-view lookups throw.
   */
  @UiThread
  public UserFansListAct_ViewBinding(UserFansListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFansListAct_ViewBinding(UserFansListAct target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists under source and that the view has the expected
    // type, so a layout change to any of these four views fails here with a message naming the
    // field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.recyclerGifts = Utils.findRequiredViewAsType(source, R.id.recyclerGifts, "field 'recyclerGifts'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFansListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerGifts = null;
    target.refreshLayout = null;
    target.refreshFooter = null;
  }
}
