/*
 * Fills ContactAct's three bound fields by id lookups in a source view, using the window's decor
 * view when none is given. Each lookup goes through Utils.findRequiredViewAsType, so the view must
 * exist and have the declared type. unbind nulls those fields and the stored target.
 */
package com.alronix.future.view.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.widget.TopSpaceView;

public class ContactAct_ViewBinding implements Unbinder {
  private ContactAct target;

  @UiThread
  public ContactAct_ViewBinding(ContactAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactAct_ViewBinding(ContactAct target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivRight'", ImageView.class);
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.topSpace, "field 'topSpace'", TopSpaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAct target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.ivRight = null;
    target.topSpace = null;
  }
}
