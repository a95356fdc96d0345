/*
 * Assigns RechargeCordAct's top bar, list, refresh layout and footer from the view tree, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one searches a given root. Each view is required, so a missing id
 * fails when binding.
 */
package com.alronix.future.view.pay;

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

public class RechargeCordAct_ViewBinding implements Unbinder {
  private RechargeCordAct target;

  @UiThread
  public RechargeCordAct_ViewBinding(RechargeCordAct target) {
    // Binding against the decor view covers the whole content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCordAct_ViewBinding(RechargeCordAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.recyclerGifts = Utils.findRequiredViewAsType(source, R.id.recyclerGifts, "field 'recyclerGifts'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCordAct target = this.target;
    // Only one unbind is allowed; a second call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerGifts = null;
    target.refreshLayout = null;
    target.refreshFooter = null;
  }
}
