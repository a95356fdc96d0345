/*
 * Butter Knife binding for `GiveAwayAct`. It fills the list, refresh layout, input, balance text
 * and avatar fields, and sends clicks on `iv_left` to `finish(View)` and on `tv_give_away_remark`
 * to `goDetails`. `unbind` clears fields and listeners exactly once.
 */
package com.alronix.future.view.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiveAwayAct_ViewBinding implements Unbinder {
  private GiveAwayAct target;

  private View ivLeftView;

  private View tvGiveAwayRemarkView;

  /**
   * For an activity, the window's decor view is the root that all the ids are looked up from.
   */
  @UiThread
  public GiveAwayAct_ViewBinding(GiveAwayAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws if its id is absent from the layout or its view has an unexpected type.
   */
  @UiThread
  public GiveAwayAct_ViewBinding(final GiveAwayAct target, View source) {
    this.target = target;

    View view;
    target.recyclerGifts = Utils.findRequiredViewAsType(source, R.id.recyclerGifts, "field 'recyclerGifts'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvChargeVal = Utils.findRequiredViewAsType(source, R.id.tvChargeVal, "field 'tvChargeVal'", EditText.class);
    target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    // The back arrow is bound only for its click; no field keeps it, so this class holds the view
    // itself in order to detach the listener in `unbind`.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'finish'");
    ivLeftView = view;
    // The debouncing listener drops further taps until the current one is handled, so only one
    // `finish` follows a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_away_remark, "method 'goDetails'");
    tvGiveAwayRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDetails(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveAwayAct target = this.target;
    // A second call throws because the first one nulled `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerGifts = null;
    target.refreshLayout = null;
    target.tvChargeVal = null;
    target.tvMyBalance = null;
    target.ivHead = null;

    // Removing the listeners releases the anonymous classes' references to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvGiveAwayRemarkView.setOnClickListener(null);
    tvGiveAwayRemarkView = null;
  }
}
