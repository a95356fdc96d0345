/*
 * Fills ContactForGiftAct's three bound fields from a source view, which defaults to the window's
 * decor view. topView uses findRequiredView without a type argument because the field is a plain
 * View; the other two lookups are type-checked. unbind nulls the fields and the target, and a
 * second call throws IllegalStateException.
 */
package com.alronix.future.view.contact;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class ContactForGiftAct_ViewBinding implements Unbinder {
  private ContactForGiftAct target;

  @UiThread
  public ContactForGiftAct_ViewBinding(ContactForGiftAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactForGiftAct_ViewBinding(ContactForGiftAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactForGiftAct target = this.target;
    // The stored target is the guard: it is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.topView = null;
    target.layoutTitle = null;
  }
}
