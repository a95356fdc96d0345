/*
 * Looks up seven required views of a LeaderBroadDetailAct by id, stores them in its fields, and
 * clears them all again on unbind. The one-argument constructor searches the activity's window
 * decor view, and the two-argument one searches any root it is given. Either way the layout must
 * already be inflated, because every lookup is required.
 */
package com.alronix.future.view.gift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libcommon.widget.NoScrollViewPager;
import com.alronix.future.libcommon.widget.CircleImageView;

public class LeaderBroadDetailAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards means the bindings are cleared.
   */
  private LeaderBroadDetailAct target;

  @UiThread
  public LeaderBroadDetailAct_ViewBinding(LeaderBroadDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderBroadDetailAct_ViewBinding(LeaderBroadDetailAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root or the view is of another type, and the
    // quoted field name goes into the message. A layout that drops one of these ids therefore
    // fails at bind time, not on first use.
    target.mRecyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'mRecyclerType'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tvMyRange = Utils.findRequiredViewAsType(source, R.id.tv_myRange, "field 'tvMyRange'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBroadDetailAct target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerType = null;
    target.topBar = null;
    target.viewPager = null;
    target.circleImageView = null;
    target.tvMyRange = null;
    target.tvMoney = null;
    target.layoutBottom = null;
  }
}
