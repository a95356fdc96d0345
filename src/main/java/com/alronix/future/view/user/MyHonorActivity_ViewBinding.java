/*
 * ButterKnife view binding for MyHonorActivity. It finds the toolbar, bar, back icon, pager and
 * indicator in the given root and routes clicks on frame_left to the activity's onClick. unbind
 * nulls those fields and removes the click listener, and it may run only once.
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyHonorActivity_ViewBinding implements Unbinder {
  private MyHonorActivity target;

  private View frameLeftView;

  @UiThread
  public MyHonorActivity_ViewBinding(MyHonorActivity target) {
    // The activity form uses the window's decor view as the search root, so every bound id must be
    // inside the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHonorActivity_ViewBinding(final MyHonorActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.pagerHonor = Utils.findRequiredViewAsType(source, R.id.pager_honor, "field 'pagerHonor'", NoScrollViewPager.class);
    target.layoutBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'layoutBar'", RelativeLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.honor_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // frame_left has no field; it is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.frame_left, "method 'onClick'");
    frameLeftView = view;
    // DebouncingOnClickListener drops repeated taps that arrive close together, so one tap closes
    // the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHonorActivity target = this.target;
    // Guards against a second unbind, since target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.pagerHonor = null;
    target.layoutBar = null;
    target.mMagicIndicator = null;
    target.toolbar = null;

    // Removing the listener releases the reference to the activity held by the anonymous listener.
    frameLeftView.setOnClickListener(null);
    frameLeftView = null;
  }
}
