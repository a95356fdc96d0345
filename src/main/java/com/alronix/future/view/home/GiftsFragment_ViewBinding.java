/*
 * Copies the two grids and the top spacer found under a given root view into the fragment's
 * fields, and nulls them on unbind. The fragment's topSpace field stays null until this
 * constructor runs. unbind works once; after it the target is gone and a second call throws.
 */
package com.alronix.future.view.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.ScrollGridView;
import com.alronix.future.widget.TopSpaceView;

public class GiftsFragment_ViewBinding implements Unbinder {
  private GiftsFragment target;

  @UiThread
  public GiftsFragment_ViewBinding(GiftsFragment target, View source) {
    this.target = target;

    target.gridRange = Utils.findRequiredViewAsType(source, R.id.grid_range, "field 'gridRange'", ScrollGridView.class);
    target.gridShop = Utils.findRequiredViewAsType(source, R.id.grid_shop, "field 'gridShop'", ScrollGridView.class);
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.topSpace, "field 'topSpace'", TopSpaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftsFragment target = this.target;
    // The null target marks bindings already cleared, so a repeated unbind fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridRange = null;
    target.gridShop = null;
    target.topSpace = null;
  }
}
