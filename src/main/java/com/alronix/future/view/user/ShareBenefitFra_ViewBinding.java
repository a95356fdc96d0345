/*
 * Binds the views of a ShareBenefitFra layout into the fragment and routes their clicks. The
 * constructor looks up each view by id under the given root and stores three of them in the
 * fragment's fields. It gives five of them a debouncing click listener that forwards the tapped
 * view to the fragment's ClickView method, so that method has to tell the views apart by id. The
 * five clickable views are also kept in this object's own fields so unbind can detach their
 * listeners later. unbind clears the fragment's fields, the listeners and the stored views, and
 * works only once per binding.
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class ShareBenefitFra_ViewBinding implements Unbinder {
  private ShareBenefitFra target;

  private View tvRuleView;

  private View btnShareView;

  private View benefitDetailView;

  private View btnExchangeView;

  private View btnExchangeYuanbaoView;

  @UiThread
  public ShareBenefitFra_ViewBinding(final ShareBenefitFra target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    // tvRule is fetched once as a plain View so that the same instance is both cast into the
    // fragment's TextView field and given a listener. findRequiredView throws an exception whose
    // message names the field and method if the id is missing under source.
    view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'ClickView'");
    target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickView(p0);
      }
    });
    target.tvAwardVal = Utils.findRequiredViewAsType(source, R.id.tvAwardVal, "field 'tvAwardVal'", TextView.class);
    // btnShare, benefitDetail, btnExchange and btnExchangeYuanbao are not stored on the fragment;
    // they are looked up only to carry the shared ClickView handler.
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'ClickView'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.benefitDetail, "method 'ClickView'");
    benefitDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExchange, "method 'ClickView'");
    btnExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExchangeYuanbao, "method 'ClickView'");
    btnExchangeYuanbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBenefitFra target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvRule = null;
    target.tvAwardVal = null;

    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    benefitDetailView.setOnClickListener(null);
    benefitDetailView = null;
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
    btnExchangeYuanbaoView.setOnClickListener(null);
    btnExchangeYuanbaoView = null;
  }
}
