/*
 * Binds GroupMembersFra's top bar, member and invite lists, search box and search label from the
 * inflated layout, using the same ButterKnife pattern as the other bindings. The constructor runs
 * on the UI thread. Each required lookup throws an exception naming the field if the id is absent
 * or has another type. unbind releases all five references and the target.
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

public class GroupMembersFra_ViewBinding implements Unbinder {
  private GroupMembersFra target;

  @UiThread
  public GroupMembersFra_ViewBinding(GroupMembersFra target, View source) {
    this.target = target;

    // Lookups run in declaration order, so a missing view stops binding at that field and leaves
    // the later fields unset.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recycler_members, "field 'recyclerMembers'", RecyclerView.class);
    target.recyclerInvite = Utils.findRequiredViewAsType(source, R.id.recycler_invite, "field 'recyclerInvite'", RecyclerView.class);
    target.contactSearch = Utils.findRequiredViewAsType(source, R.id.contact_search, "field 'contactSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMembersFra target = this.target;
    // Guards against a double unbind. The target reference is dropped before the fields are
    // nulled, so a repeated call fails fast instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerMembers = null;
    target.recyclerInvite = null;
    target.contactSearch = null;
    target.tvSearch = null;
  }
}
