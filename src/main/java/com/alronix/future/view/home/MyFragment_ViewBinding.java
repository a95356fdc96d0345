/*
 * Wires MyFragment's views through ButterKnife. The constructor looks up each annotated field's
 * view in source by id and stores it in the fragment. Fourteen clickable views get a
 * DebouncingOnClickListener that forwards to target.onClick. Those views are also held here so
 * that unbind can later remove their listeners and clear every view field in the fragment.
 */
package com.alronix.future.view.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.alronix.future.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyFragment target;

  /**
   * Held only so unbind can remove each listener. Views with no matching fragment field, such as
   * iv_toMy and the drawer entries, are referenced only here.
   */
  private View toggleDrawerView;
  private View ivHeadView;
  private View tvDynamicView;
  private View tvDataView;
  private View ivToMyView;
  private View layoutSetView;
  private View llChargeView;
  private View layoutFeedbackView;
  private View layoutExchangeView;
  private View layoutQuestionsView;
  private View layoutBenefitView;
  private View layoutFansView;
  private View layoutIdolsView;
  private View layoutFriendsView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.mNavigationview = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationview'", NavigationView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", ConstraintLayout.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.toggleDrawer, "field 'toggleDrawer' and method 'onClick'");
    target.toggleDrawer = Utils.castView(view, R.id.toggleDrawer, "field 'toggleDrawer'", ImageView.class);
    toggleDrawerView = view;
    // The debouncing listener suppresses rapid repeat clicks. Every listener here calls the same
    // target.onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.icBghead = Utils.findRequiredViewAsType(source, R.id.ic_bghead, "field 'icBghead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tvUserId, "field 'tvUserId'", TextView.class);
    target.powerImage = Utils.findRequiredViewAsType(source, R.id.powerImage, "field 'powerImage'", ImageView.class);
    target.charmImage = Utils.findRequiredViewAsType(source, R.id.charmImage, "field 'charmImage'", ImageView.class);
    target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    target.tvSelfSignature = Utils.findRequiredViewAsType(source, R.id.tv_selfSignature, "field 'tvSelfSignature'", TextView.class);
    target.tvIdols = Utils.findRequiredViewAsType(source, R.id.tv_idols, "field 'tvIdols'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFriends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tvFriends'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tvDyamic' and method 'onClick'");
    target.tvDyamic = Utils.castView(view, R.id.tv_dynamic, "field 'tvDyamic'", TextView.class);
    tvDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onClick'");
    target.tvData = Utils.castView(view, R.id.tv_data, "field 'tvData'", TextView.class);
    tvDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // Looked up only for its click handler; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_toMy, "method 'onClick'");
    ivToMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set, "method 'onClick'");
    layoutSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_charge, "method 'onClick'");
    llChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onClick'");
    layoutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exchange, "method 'onClick'");
    layoutExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_questions, "method 'onClick'");
    layoutQuestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_benefit, "method 'onClick'");
    layoutBenefitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onClick'");
    layoutFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_idols, "method 'onClick'");
    layoutIdolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_friends, "method 'onClick'");
    layoutFriendsView = view;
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
    // Clears target before anything else, so a repeated call finds null and throws instead of
    // working on stale views. @CallSuper requires any override to call this method.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.mNavigationview = null;
    target.layoutTop = null;
    target.toggleDrawer = null;
    target.ivHead = null;
    target.icBghead = null;
    target.tvNickname = null;
    target.ivSex = null;
    target.tvUserId = null;
    target.powerImage = null;
    target.charmImage = null;
    target.tvMyBalance = null;
    target.tvSelfSignature = null;
    target.tvIdols = null;
    target.tvFans = null;
    target.tvFriends = null;
    target.tvDyamic = null;
    target.tvData = null;
    target.flContainer = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the fragment reachable after the binding is cleared.
    toggleDrawerView.setOnClickListener(null);
    toggleDrawerView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
    tvDataView.setOnClickListener(null);
    tvDataView = null;
    ivToMyView.setOnClickListener(null);
    ivToMyView = null;
    layoutSetView.setOnClickListener(null);
    layoutSetView = null;
    llChargeView.setOnClickListener(null);
    llChargeView = null;
    layoutFeedbackView.setOnClickListener(null);
    layoutFeedbackView = null;
    layoutExchangeView.setOnClickListener(null);
    layoutExchangeView = null;
    layoutQuestionsView.setOnClickListener(null);
    layoutQuestionsView = null;
    layoutBenefitView.setOnClickListener(null);
    layoutBenefitView = null;
    layoutFansView.setOnClickListener(null);
    layoutFansView = null;
    layoutIdolsView.setOnClickListener(null);
    layoutIdolsView = null;
    layoutFriendsView.setOnClickListener(null);
    layoutFriendsView = null;
  }
}
