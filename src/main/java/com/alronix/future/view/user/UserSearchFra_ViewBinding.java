/*
 * Fills UserSearchFra's contactSearch, recyclerUsers and tvSearch fields from the given source
 * view, and clears them on unbind. Each lookup fails if its id is missing or the view has another
 * type.
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;

public class UserSearchFra_ViewBinding implements Unbinder {
  private UserSearchFra target;

  @UiThread
  public UserSearchFra_ViewBinding(UserSearchFra target, View source) {
    this.target = target;

    target.contactSearch = Utils.findRequiredViewAsType(source, R.id.contact_search, "field 'contactSearch'", EditText.class);
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recycler_users, "field 'recyclerUsers'", RecyclerView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchFra target = this.target;
    // Unbinding twice throws, because the first call set target to null; binding again needs a new
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactSearch = null;
    target.recyclerUsers = null;
    target.tvSearch = null;
  }
}
