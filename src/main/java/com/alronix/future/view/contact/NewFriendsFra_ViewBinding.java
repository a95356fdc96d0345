/*
 * Looks up the friend-request RecyclerView in the given root and stores it in NewFriendsFra's
 * field; unbind clears that field again.
 */
package com.alronix.future.view.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;

public class NewFriendsFra_ViewBinding implements Unbinder {
  private NewFriendsFra target;

  @UiThread
  public NewFriendsFra_ViewBinding(NewFriendsFra target, View source) {
    this.target = target;

    target.recyclerFriend = Utils.findRequiredViewAsType(source, R.id.recyclerFriend, "field 'recyclerFriend'", RecyclerView.class);
  }

  /**
   * Works once; a second call throws because the first call nulled the stored target.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewFriendsFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerFriend = null;
  }
}
