/*
 * Binds SubContactsFra's recyclerContact field to the RecyclerView with id R.id.recycler_contact
 * under the source view, and fails if that view is missing or has the wrong type. unbind clears
 * the field and nulls target first, so it works once and any later call throws
 * IllegalStateException.
 */
package com.alronix.future.view.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;

public class SubContactsFra_ViewBinding implements Unbinder {
  private SubContactsFra target;

  @UiThread
  public SubContactsFra_ViewBinding(SubContactsFra target, View source) {
    this.target = target;

    target.recyclerContact = Utils.findRequiredViewAsType(source, R.id.recycler_contact, "field 'recyclerContact'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubContactsFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContact = null;
  }
}
