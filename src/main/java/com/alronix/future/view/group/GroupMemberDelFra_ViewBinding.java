/*
 * Connects a fragment's view fields to views in an inflated layout and later releases them. The
 * constructor fills five fields of GroupMemberDelFra by resource id, and unbind clears them again;
 * unbind may run only once per binding.
 */
package com.alronix.future.view.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class GroupMemberDelFra_ViewBinding implements Unbinder {
  private GroupMemberDelFra target;

  @UiThread
  public GroupMemberDelFra_ViewBinding(GroupMemberDelFra target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to be of the given class, otherwise it fails; the
    // quoted field name is used in the error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recycler_members, "field 'recyclerMembers'", RecyclerView.class);
    target.recyclerInvite = Utils.findRequiredViewAsType(source, R.id.recycler_invite, "field 'recyclerInvite'", RecyclerView.class);
    target.contactSearch = Utils.findRequiredViewAsType(source, R.id.contact_search, "field 'contactSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberDelFra target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call detectable.
    this.target = null;

    target.topBar = null;
    target.recyclerMembers = null;
    target.recyclerInvite = null;
    target.contactSearch = null;
    target.tvSearch = null;
  }
}
