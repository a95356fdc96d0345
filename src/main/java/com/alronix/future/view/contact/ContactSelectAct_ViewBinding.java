/*
 * Binds ContactSelectAct's top bar, select-all button and contact list from a root view into the
 * activity's fields, and clears them again in unbind.
 */
package com.alronix.future.view.contact;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class ContactSelectAct_ViewBinding implements Unbinder {
  private ContactSelectAct target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs, or the required lookups throw.
   */
  @UiThread
  public ContactSelectAct_ViewBinding(ContactSelectAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSelectAct_ViewBinding(ContactSelectAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", Button.class);
    target.recyclerContact = Utils.findRequiredViewAsType(source, R.id.recycler_contact, "field 'recyclerContact'", RecyclerView.class);
  }

  /**
   * Only the first call succeeds; a second call throws because the first one nulled target.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContactSelectAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.selectAll = null;
    target.recyclerContact = null;
  }
}
