/*
 * Connects UserSearchAct's three view fields to the views with ids topBar, indicator and
 * viewPager, and clears them on unbind. The one-argument constructor searches the whole window's
 * decor view. Each lookup fails if the id is missing or the view has a different type.
 */
package com.alronix.future.view.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserSearchAct_ViewBinding implements Unbinder {
  private UserSearchAct target;

  @UiThread
  public UserSearchAct_ViewBinding(UserSearchAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSearchAct_ViewBinding(UserSearchAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchAct target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.indicator = null;
    target.viewPager = null;
  }
}
