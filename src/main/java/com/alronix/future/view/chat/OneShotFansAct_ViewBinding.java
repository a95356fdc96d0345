/*
 * Binds the eight views of the free-gift activity and routes taps on the send button and the shop
 * link to sendFreeGift and toShops. Both tap handlers go through DebouncingOnClickListener. It
 * keeps its own references to the two clickable views, so unbind can detach their listeners after
 * the activity's fields have been nulled. Lookups throw if a view is missing or has the wrong
 * type, and a second unbind is rejected.
 */
package com.alronix.future.view.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class OneShotFansAct_ViewBinding implements Unbinder {
  private OneShotFansAct target;

  /**
   * Kept here, not read from target.btnSend, because unbind nulls the target field before removing
   * the listener.
   */
  private View btnSendView;

  private View tvToShopView;

  @UiThread
  public OneShotFansAct_ViewBinding(OneShotFansAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners can capture it.
   */
  @UiThread
  public OneShotFansAct_ViewBinding(final OneShotFansAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_giftName, "field 'tvGiftName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.giftInput = Utils.findRequiredViewAsType(source, R.id.gift_input, "field 'giftInput'", EditText.class);
    View view;
    // The view is found once and used both as the field and as the click source; the description
    // names both, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendFreeGift'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFreeGift(p0);
      }
    });
    // Same pattern as the send button: one lookup serves the field and the toShops handler.
    view = Utils.findRequiredView(source, R.id.tv_toShop, "field 'tvToShop' and method 'toShops'");
    target.tvToShop = Utils.castView(view, R.id.tv_toShop, "field 'tvToShop'", TextView.class);
    tvToShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShops(p0);
      }
    });
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.layoutGift = Utils.findRequiredViewAsType(source, R.id.layoutGift, "field 'layoutGift'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneShotFansAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvGiftName = null;
    target.tvDescription = null;
    target.giftInput = null;
    target.btnSend = null;
    target.tvToShop = null;
    target.ivGift = null;
    target.layoutGift = null;

    // Removing the listeners drops the views' references to the captured activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    tvToShopView.setOnClickListener(null);
    tvToShopView = null;
  }
}
