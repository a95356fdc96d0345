/*
 * Looks up each bound view of GiftsShopAct by id and type, stores them in the activity's fields
 * and wires btnCharge to toCharge. On unbind it clears the fields and the click listener.
 */
package com.alronix.future.view.gift;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.widget.TopSpaceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftsShopAct_ViewBinding implements Unbinder {
  private GiftsShopAct target;

  private View btnChargeView;

  @UiThread
  public GiftsShopAct_ViewBinding(GiftsShopAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftsShopAct_ViewBinding(final GiftsShopAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.recyclerGifts = Utils.findRequiredViewAsType(source, R.id.recyclerGifts, "field 'recyclerGifts'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBalanceVal = Utils.findRequiredViewAsType(source, R.id.tvBalanceVal, "field 'tvBalanceVal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCharge, "field 'btnCharge' and method 'toCharge'");
    target.btnCharge = Utils.castView(view, R.id.btnCharge, "field 'btnCharge'", Button.class);
    // The charge view is kept so unbind can remove its listener without looking it up again.
    btnChargeView = view;
    // The debouncing listener ignores a click that comes before the main thread has run its
    // re-enable step, so a quick double tap opens ChargeAct once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toCharge(clicked);
      }
    });
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.topSpace, "field 'topSpace'", TopSpaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftsShopAct target = this.target;
    // Calling unbind twice throws; target is cleared first so that the check holds on the next
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerGifts = null;
    target.refreshLayout = null;
    target.tvBalanceVal = null;
    target.btnCharge = null;
    target.topSpace = null;

    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
  }
}
