package com.alronix.future.view.home.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.widget.TopSpaceView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife binding. All listed views are required, so a layout missing any of these ids fails
 * when the binding is constructed.
 */
public class IndexDynamicFra_ViewBinding implements Unbinder {
  private IndexDynamicFra target;

  /**
   * These references are kept only so unbind can detach the click listeners set below.
   */
  private View layoutNoticeView;
  private View layoutPublishView;
  private View dyNoticeView;

  @UiThread
  public IndexDynamicFra_ViewBinding(final IndexDynamicFra target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.indexIndicator = Utils.findRequiredViewAsType(source, R.id.index_indicator, "field 'indexIndicator'", MagicIndicator.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    // This view is looked up untyped first because it is needed both as a field and as a click
    // source. castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_notice, "field 'layoutNotice' and method 'onClick'");
    target.layoutNotice = Utils.castView(view, R.id.layout_notice, "field 'layoutNotice'", RelativeLayout.class);
    layoutNoticeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the notice or
    // publish screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_publish, "field 'layoutPublish' and method 'onClick'");
    target.layoutPublish = Utils.castView(view, R.id.layout_publish, "field 'layoutPublish'", RelativeLayout.class);
    layoutPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.topSpace, "field 'topSpace'", TopSpaceView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.dy_notice, "field 'dyNotice' and method 'onClick'");
    target.dyNotice = Utils.castView(view, R.id.dy_notice, "field 'dyNotice'", LinearLayout.class);
    dyNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexDynamicFra target = this.target;
    // Calling unbind a second time is an error, not a no-op. Target is cleared first so that any
    // later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.indexIndicator = null;
    target.ivNotice = null;
    target.layoutNotice = null;
    target.layoutPublish = null;
    target.topSpace = null;
    target.viewPager = null;
    target.dyNotice = null;
    target.ivUser = null;
    target.tvContent = null;

    // The listeners capture target. Clearing them lets the fragment be collected even if these
    // views outlive it.
    layoutNoticeView.setOnClickListener(null);
    layoutNoticeView = null;
    layoutPublishView.setOnClickListener(null);
    layoutPublishView = null;
    dyNoticeView.setOnClickListener(null);
    dyNoticeView = null;
  }
}
