/*
 * Binds ContactSearchAct's five @BindView fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and unbind may
 * run only once.
 */
package com.alronix.future.view.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;

public class ContactSearchAct_ViewBinding implements Unbinder {
  private ContactSearchAct target;

  @UiThread
  public ContactSearchAct_ViewBinding(ContactSearchAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSearchAct_ViewBinding(ContactSearchAct target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is not of
    // the requested class.
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancelSearch, "field 'cancelSearch'", TextView.class);
    target.recycleHistory = Utils.findRequiredViewAsType(source, R.id.recycle_history, "field 'recycleHistory'", RecyclerView.class);
    target.recyclerResult = Utils.findRequiredViewAsType(source, R.id.recycler_result, "field 'recyclerResult'", RecyclerView.class);
    target.contactSearch = Utils.findRequiredViewAsType(source, R.id.contact_search, "field 'contactSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSearchAct target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelSearch = null;
    target.recycleHistory = null;
    target.recyclerResult = null;
    target.contactSearch = null;
    target.tvSearch = null;
  }
}
