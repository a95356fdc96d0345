/*
 * Binds FansChatActivity's topSpace field to its view by id, searching the window decor view by
 * default, and nulls it on unbind, which may run only once.
 */
package com.alronix.future.view.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.widget.TopSpaceView;

public class FansChatActivity_ViewBinding implements Unbinder {
  private FansChatActivity target;

  @UiThread
  public FansChatActivity_ViewBinding(FansChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansChatActivity_ViewBinding(FansChatActivity target, View source) {
    this.target = target;

    // Fails with an error naming topSpace if the view is missing or is not a TopSpaceView.
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.topSpace, "field 'topSpace'", TopSpaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topSpace = null;
  }
}
