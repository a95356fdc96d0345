/*
 * Looks up the home screen's bottom bar, four highlight views, content container and status-bar
 * view in a layout tree and stores them in the activity's fields. unbind clears those fields
 * again, and a second unbind throws because the target reference is dropped on the first call.
 */
package com.alronix.future.view.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.widget.bottombar.BottomBarLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the tree, and typed lookups also fail if the
    // view has another class, so the layout must contain all seven views.
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNav'", BottomBarLayout.class);
    target.highLightOne = Utils.findRequiredView(source, R.id.highlight_one, "field 'highLightOne'");
    target.highLightTwo = Utils.findRequiredView(source, R.id.highlight_two, "field 'highLightTwo'");
    target.highLightThree = Utils.findRequiredView(source, R.id.highlight_three, "field 'highLightThree'");
    target.highLightFour = Utils.findRequiredView(source, R.id.highlight_four, "field 'highLightFour'");
    target.container = Utils.findRequiredViewAsType(source, R.id.id_container, "field 'container'", LinearLayout.class);
    target.statusVarView = Utils.findRequiredView(source, R.id.barView, "field 'statusVarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNav = null;
    target.highLightOne = null;
    target.highLightTwo = null;
    target.highLightThree = null;
    target.highLightFour = null;
    target.container = null;
    target.statusVarView = null;
  }
}
