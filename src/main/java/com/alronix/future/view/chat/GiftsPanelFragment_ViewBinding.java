/*
 * Binds the nine views of a gift panel fragment, such as the money labels, the pager, the gift
 * count and the message field, into the fragment's fields, and clears them again on unbind. The
 * constructor looks up each ID in the given source view with Utils.findRequiredViewAsType, which
 * throws when a view is absent or has the wrong type. unbind() nulls its own target reference
 * before clearing the fields, so a second call is rejected.
 */
package com.alronix.future.view.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;

public class GiftsPanelFragment_ViewBinding implements Unbinder {
  private GiftsPanelFragment target;

  /**
   * This class has no one-argument form, so the caller must pass the fragment's inflated root as
   * source.
   */
  @UiThread
  public GiftsPanelFragment_ViewBinding(GiftsPanelFragment target, View source) {
    this.target = target;

    target.btnCharge = Utils.findRequiredViewAsType(source, R.id.btnCharge, "field 'btnCharge'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.preMoney = Utils.findRequiredViewAsType(source, R.id.preMoney, "field 'preMoney'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.tvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_giftNumber, "field 'tvGiftNumber'", TextView.class);
    target.etGiftLeave = Utils.findRequiredViewAsType(source, R.id.et_giftLeave, "field 'etGiftLeave'", EditText.class);
    target.panelTop = Utils.findRequiredViewAsType(source, R.id.panel_top, "field 'panelTop'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftsPanelFragment target = this.target;
    // target was nulled by the first unbind, so a repeated call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCharge = null;
    target.tvMoney = null;
    target.viewPager = null;
    target.preMoney = null;
    target.tvSend = null;
    target.imgArrow = null;
    target.tvGiftNumber = null;
    target.etGiftLeave = null;
    target.panelTop = null;
  }
}
