/*
 * Butter Knife binding for `ExchangeFra`. It looks up the top bar and the two amount texts, and
 * sends clicks on the records text, the Alipay button and the yuanbao text to `onPayChoose`.
 * `unbind` reverses all of this once.
 */
package com.alronix.future.view.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class ExchangeFra_ViewBinding implements Unbinder {
  private ExchangeFra target;

  private View tvRecordsView;

  private View btnAliExchangeView;

  private View tvExchangeYuanbaoView;

  /**
   * Each required lookup throws if the id is missing from the layout or the view has the wrong
   * type, so a layout change fails here rather than later with a null field.
   */
  @UiThread
  public ExchangeFra_ViewBinding(final ExchangeFra target, View source) {
    this.target = target;

    View view;
    target.futureTopBar = Utils.findRequiredViewAsType(source, R.id.futureTopBar, "field 'futureTopBar'", FutureTopBar.class);
    target.tvGainMoney = Utils.findRequiredViewAsType(source, R.id.tvGainMoney, "field 'tvGainMoney'", TextView.class);
    target.tvExchangeAble = Utils.findRequiredViewAsType(source, R.id.tvExchangeAble, "field 'tvExchangeAble'", TextView.class);
    // One lookup serves both the `tvRecords` field and its click handler; the view is kept so
    // `unbind` can detach the listener.
    view = Utils.findRequiredView(source, R.id.tvRecords, "field 'tvRecords' and method 'onPayChoose'");
    target.tvRecords = Utils.castView(view, R.id.tvRecords, "field 'tvRecords'", TextView.class);
    tvRecordsView = view;
    // `DebouncingOnClickListener` drops further clicks until the current one has been handled, so
    // a double tap adds only one fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAliExchange, "method 'onPayChoose'");
    btnAliExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_yuanbao, "method 'onPayChoose'");
    tvExchangeYuanbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayChoose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeFra target = this.target;
    // A second call throws, because `target` was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.futureTopBar = null;
    target.tvGainMoney = null;
    target.tvExchangeAble = null;
    target.tvRecords = null;

    // Listeners are cleared so the views no longer hold a reference to the fragment through the
    // anonymous click classes.
    tvRecordsView.setOnClickListener(null);
    tvRecordsView = null;
    btnAliExchangeView.setOnClickListener(null);
    btnAliExchangeView = null;
    tvExchangeYuanbaoView.setOnClickListener(null);
    tvExchangeYuanbaoView = null;
  }
}
