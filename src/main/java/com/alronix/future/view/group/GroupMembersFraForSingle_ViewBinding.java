/*
 * Binds and clears GroupMembersFraForSingle's view fields with ButterKnife. The constructor looks
 * up the top bar and member list in the source view and assigns them to the target, throwing if
 * either is missing or has the wrong type. unbind nulls both fields and the stored target.
 */
package com.alronix.future.view.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class GroupMembersFraForSingle_ViewBinding implements Unbinder {
  private GroupMembersFraForSingle target;

  @UiThread
  public GroupMembersFraForSingle_ViewBinding(GroupMembersFraForSingle target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recycler_members, "field 'recyclerMembers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMembersFraForSingle target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerMembers = null;
  }
}
