/*
 * Connects BenefitExchangeFra to its layout. It assigns the four view fields from a source view
 * and routes clicks on the detail text and on the Alipay exchange button to toMyDetial. The two
 * clickable views are kept in their own fields so that unbind can remove their listeners after
 * clearing the fragment's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class BenefitExchangeFra_ViewBinding implements Unbinder {
  private BenefitExchangeFra target;

  private View viewBenefitDetail;

  private View viewBtnAliPayExchange;

  @UiThread
  public BenefitExchangeFra_ViewBinding(final BenefitExchangeFra target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.tvExchangeAble = Utils.findRequiredViewAsType(source, R.id.tvExchangeAble, "field 'tvExchangeAble'", TextView.class);
    // This view is both a field and a click source, so it is found once, cast to TextView
    // separately and kept for unbind.
    view = Utils.findRequiredView(source, R.id.benefitDetail, "field 'benefitDetail' and method 'toMyDetial'");
    target.benefitDetail = Utils.castView(view, R.id.benefitDetail, "field 'benefitDetail'", TextView.class);
    viewBenefitDetail = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // toMyDetial once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyDetial(p0);
      }
    });
    target.tvExchangeVal = Utils.findRequiredViewAsType(source, R.id.tvExchagneVal, "field 'tvExchangeVal'", EditText.class);
    // The button has no field in the fragment; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btnAliPayExchange, "method 'toMyDetial'");
    viewBtnAliPayExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyDetial(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BenefitExchangeFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvExchangeAble = null;
    target.benefitDetail = null;
    target.tvExchangeVal = null;

    // Listeners are detached through the stored views because the fragment's own fields no longer
    // reference the button.
    viewBenefitDetail.setOnClickListener(null);
    viewBenefitDetail = null;
    viewBtnAliPayExchange.setOnClickListener(null);
    viewBtnAliPayExchange = null;
  }
}
