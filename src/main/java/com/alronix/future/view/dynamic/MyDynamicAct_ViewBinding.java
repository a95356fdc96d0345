/*
 * Connects MyDynamicAct's four annotated view fields to views looked up by id in a given root, and
 * clears them again on unbind. Both constructors fill the fields immediately; unbind nulls them
 * and forgets the target.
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
import com.alronix.future.widget.TopSpaceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDynamicAct_ViewBinding implements Unbinder {
  private MyDynamicAct target;

  @UiThread
  public MyDynamicAct_ViewBinding(MyDynamicAct target) {
    // Without an explicit root, the activity window's decor view is searched. The content view
    // must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicAct_ViewBinding(MyDynamicAct target, View source) {
    this.target = target;

    // Each lookup is required and typed. A view that is absent or of another class makes the call
    // throw instead of leaving the field null.
    target.recyclerMyDynamic = Utils.findRequiredViewAsType(source, R.id.recycler_myDynamic, "field 'recyclerMyDynamic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.topSpace, "field 'topSpace'", TopSpaceView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicAct target = this.target;
    // A second unbind call throws, because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMyDynamic = null;
    target.refreshLayout = null;
    target.topSpace = null;
    target.topBar = null;
  }
}
