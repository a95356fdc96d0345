/*
 * Binds IndexFragment's annotated view fields from the inflated layout and routes clicks on
 * layout_right to onHornClick; unbind reverses both steps. The constructor must get the inflated
 * root view, and unbind may run only once per binding.
 */
package com.alronix.future.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.widget.TopSpaceView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Held so unbind can detach the click listener after the target's fields are cleared.
   */
  private View layoutRightView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.indexIndicator = Utils.findRequiredViewAsType(source, R.id.index_indicator, "field 'indexIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.topSpace, "field 'topSpace'", TopSpaceView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivRight'", ImageView.class);
    View view;
    // Throws with this description if the layout has no view with this id, so a missing view fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.layout_right, "field 'layoutRight' and method 'onHornClick'");
    target.layoutRight = Utils.castView(view, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    layoutRightView = view;
    // A debouncing listener ignores repeated clicks that arrive in quick succession, so one tap
    // does not open two popups or chats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHornClick(clicked);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // Nulling target right after the check makes a second unbind throw instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.indexIndicator = null;
    target.viewPager = null;
    target.topSpace = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.tvFilter = null;

    layoutRightView.setOnClickListener(null);
    layoutRightView = null;
  }
}
