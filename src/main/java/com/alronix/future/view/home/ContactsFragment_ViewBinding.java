/*
 * Binds four fields of a ContactsFragment and attaches click handlers to seven entry views, all of
 * which call toSubContactlist. Each clickable view is kept in a field of this binding so that
 * unbind can detach its listener. The handlers extend DebouncingOnClickListener, so a rapid repeat
 * tap is dropped rather than handled twice. A second unbind throws, because the first one clears
 * target.
 */
package com.alronix.future.view.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.widget.TopSpaceView;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * These references exist only so that unbind can reach the same views and clear their listeners.
   * Without them, the listeners would keep reaching the fragment through target.
   */
  private View layoutAddView;
  private View nearMemberView;
  private View friendsView;
  private View newFriendsView;
  private View oneShotView;
  private View groupsView;
  private View honorView;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.rlDropView = Utils.findRequiredViewAsType(source, R.id.rl_dropview, "field 'rlDropView'", RelativeLayout.class);
    target.tvNewFriNum = Utils.findRequiredViewAsType(source, R.id.tv_newFriNum, "field 'tvNewFriNum'", TextView.class);
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.topSpace, "field 'topSpace'", TopSpaceView.class);
    View view;
    // layout_add is both a field and a click target. It is found once as a plain View and then
    // cast to RelativeLayout, and the error message names both uses.
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'layoutAdd' and method 'toSubContactlist'");
    target.layoutAdd = Utils.castView(view, R.id.layout_add, "field 'layoutAdd'", RelativeLayout.class);
    layoutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not the field. Clearing
        // this.target on unbind does not cut that reference; only removing the listener does.
        target.toSubContactlist(p0);
      }
    });
    // The remaining six ids are click targets only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.layout_nearmember, "method 'toSubContactlist'");
    nearMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubContactlist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_friends, "method 'toSubContactlist'");
    friendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubContactlist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_newFriends, "method 'toSubContactlist'");
    newFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubContactlist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_oneShot, "method 'toSubContactlist'");
    oneShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubContactlist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_groups, "method 'toSubContactlist'");
    groupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubContactlist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_honor, "method 'toSubContactlist'");
    honorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubContactlist(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // Fails on a repeated unbind, since the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDropView = null;
    target.tvNewFriNum = null;
    target.topSpace = null;
    target.layoutAdd = null;

    // Listeners are removed before the references are dropped, so the views stop routing clicks to
    // the fragment after unbind.
    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
    nearMemberView.setOnClickListener(null);
    nearMemberView = null;
    friendsView.setOnClickListener(null);
    friendsView = null;
    newFriendsView.setOnClickListener(null);
    newFriendsView = null;
    oneShotView.setOnClickListener(null);
    oneShotView = null;
    groupsView.setOnClickListener(null);
    groupsView = null;
    honorView.setOnClickListener(null);
    honorView = null;
  }
}
