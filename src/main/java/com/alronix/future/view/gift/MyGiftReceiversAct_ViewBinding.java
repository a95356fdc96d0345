/*
 * Binds the recycler view, refresh layout and top bar of a MyGiftReceiversAct. The one-argument
 * constructor uses the activity's window decor view as the search root, and the two-argument one
 * searches the given view. Unbind nulls all three fields and forgets the activity, and it fails if
 * called again.
 */
package com.alronix.future.view.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGiftReceiversAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MyGiftReceiversAct target;

  @UiThread
  public MyGiftReceiversAct_ViewBinding(MyGiftReceiversAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftReceiversAct_ViewBinding(MyGiftReceiversAct target, View source) {
    this.target = target;

    // Each required lookup throws with the field name if the id is missing or the view is of a
    // different type.
    target.recyclerMyGifts = Utils.findRequiredViewAsType(source, R.id.recycler_myGifts, "field 'recyclerMyGifts'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftReceiversAct target = this.target;
    // Throws when unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMyGifts = null;
    target.refreshLayout = null;
    target.topBar = null;
  }
}
