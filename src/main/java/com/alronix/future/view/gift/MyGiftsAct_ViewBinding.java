/*
 * Binds the four views of MyGiftsAct to the activity's fields, looking them up under a given root
 * view or, by default, under the window's decor view; unbind() sets the same fields back to null
 * and can run only once.
 */
package com.alronix.future.view.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.widget.TopSpaceView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyGiftsAct_ViewBinding implements Unbinder {
  private MyGiftsAct target;

  @UiThread
  public MyGiftsAct_ViewBinding(MyGiftsAct target) {
    // The decor view is the root of the whole window, so every view the activity has inflated can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftsAct_ViewBinding(MyGiftsAct target, View source) {
    this.target = target;

    // Throws at bind time if a view with this id is missing or has another type, and the message
    // names the field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'indicatorContainer'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.topSpace, "field 'topSpace'", TopSpaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftsAct target = this.target;
    // Clearing target first makes a second unbind() throw instead of silently nulling fields that
    // may have been rebound since.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.indicatorContainer = null;
    target.viewpager = null;
    target.topSpace = null;
  }
}
