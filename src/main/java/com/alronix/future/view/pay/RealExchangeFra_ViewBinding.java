/*
 * Connects RealExchangeFra's views to its fields and routes its clicks. The constructor looks up
 * each required view under source, assigns it to the fragment, and attaches debouncing listeners
 * to btnGet and tvExchangeAll that both call onPayChoose. unbind reverses all of this, nulling the
 * fragment's view fields and detaching both listeners, and can run only once.
 */
package com.alronix.future.view.pay;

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

public class RealExchangeFra_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private RealExchangeFra target;

  /**
   * Keeps the btnGet view so unbind can detach its listener.
   */
  private View btnGetView;

  /**
   * Held only here, because tvExchangeAll has no field in the fragment but its listener still has
   * to be removed on unbind.
   */
  private View tvExchangeAllView;

  @UiThread
  public RealExchangeFra_ViewBinding(final RealExchangeFra target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.tvExchangeTip = Utils.findRequiredViewAsType(source, R.id.tvExchangeTip, "field 'tvExchangeTip'", TextView.class);
    // btnGet is looked up once and serves as both a field and a click source; the description
    // names both uses for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btnGet, "field 'btnGet' and method 'onPayChoose'");
    target.btnGet = Utils.castView(view, R.id.btnGet, "field 'btnGet'", Button.class);
    btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayChoose(clicked);
      }
    });
    target.tvAccountVal = Utils.findRequiredViewAsType(source, R.id.tvAccountVal, "field 'tvAccountVal'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.tvExchangeAble = Utils.findRequiredViewAsType(source, R.id.tvExchangeAble, "field 'tvExchangeAble'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExchangeAll, "method 'onPayChoose'");
    tvExchangeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayChoose(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealExchangeFra target = this.target;
    // A second unbind throws here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvExchangeTip = null;
    target.btnGet = null;
    target.tvAccountVal = null;
    target.etMoney = null;
    target.tvExchangeAble = null;

    btnGetView.setOnClickListener(null);
    btnGetView = null;
    tvExchangeAllView.setOnClickListener(null);
    tvExchangeAllView = null;
  }
}
