/*
 * Looks up the exchange screen's five views inside a root view and assigns them to the activity's
 * fields. Clicks on the "exchange all" text and on the exchange button are sent to the activity's
 * onClick through debouncing listeners. The one-argument constructor uses the window's decor view
 * as the root. unbind nulls the fields and detaches both listeners, and it may run only once.
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class YuanbaoExchangeAct_ViewBinding implements Unbinder {
  private YuanbaoExchangeAct target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View exchangeAllView;

  private View exchangeView;

  @UiThread
  public YuanbaoExchangeAct_ViewBinding(YuanbaoExchangeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuanbaoExchangeAct_ViewBinding(final YuanbaoExchangeAct target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.mEtExchange = Utils.findRequiredViewAsType(source, R.id.et_exchange, "field 'mEtExchange'", EditText.class);
    target.mTvExchangeAble = Utils.findRequiredViewAsType(source, R.id.tv_exchangeAble, "field 'mTvExchangeAble'", TextView.class);
    // Required lookups fail with the quoted description if the id is missing, and castView fails
    // if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_exchangeAll, "field 'mTvExchangeAll' and method 'onClick'");
    target.mTvExchangeAll = Utils.castView(view, R.id.tv_exchangeAll, "field 'mTvExchangeAll'", TextView.class);
    exchangeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'mBtnExchange' and method 'onClick'");
    target.mBtnExchange = Utils.castView(view, R.id.btn_exchange, "field 'mBtnExchange'", Button.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YuanbaoExchangeAct target = this.target;
    // target is nulled before anything else, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mEtExchange = null;
    target.mTvExchangeAble = null;
    target.mTvExchangeAll = null;
    target.mBtnExchange = null;

    exchangeAllView.setOnClickListener(null);
    exchangeAllView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
