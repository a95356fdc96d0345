/*
 * Binds GiftQuestionAct's topBar to its view by id and clears it again on unbind, so the
 * activity's field is set only between construction and unbind.
 */
package com.alronix.future.view.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class GiftQuestionAct_ViewBinding implements Unbinder {
  private GiftQuestionAct target;

  @UiThread
  public GiftQuestionAct_ViewBinding(GiftQuestionAct target) {
    // Uses the window's decor view as the root in which the id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftQuestionAct_ViewBinding(GiftQuestionAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftQuestionAct target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
