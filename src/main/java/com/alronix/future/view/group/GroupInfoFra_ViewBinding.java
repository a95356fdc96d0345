/*
 * Butter Knife binding for GroupInfoFra. The constructor looks up each view by id in the given
 * root, checks its type and stores it in the matching fragment field. It also attaches debounced
 * click listeners that forward to onSendMSgClick and onMoreMemberClick. unbind nulls the fields,
 * removes the listeners and can run only once.
 */
package com.alronix.future.view.group;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class GroupInfoFra_ViewBinding implements Unbinder {
  private GroupInfoFra target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View btnSendMsgView;

  private View ivMemberMoreView;

  @UiThread
  public GroupInfoFra_ViewBinding(final GroupInfoFra target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the description string names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.gridMember = Utils.findRequiredViewAsType(source, R.id.gridMember, "field 'gridMember'", GridView.class);
    target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tvGroupType, "field 'tvGroupType'", TextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tvMemberCount, "field 'tvMemberCount'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    // The layout id tv_notice is bound to the field tvNotice.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvGroupID = Utils.findRequiredViewAsType(source, R.id.tvGroupID, "field 'tvGroupID'", TextView.class);
    // One lookup serves both the btnSendMsg field and its click handler, so its type is checked
    // separately by castView.
    view = Utils.findRequiredView(source, R.id.btnSendMsg, "field 'btnSendMsg' and method 'onSendMSgClick'");
    target.btnSendMsg = Utils.castView(view, R.id.btnSendMsg, "field 'btnSendMsg'", Button.class);
    btnSendMsgView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which keeps a double tap from sending
    // two join requests or opening two chats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendMSgClick(clicked);
      }
    });
    // ivMemberMore has no field in the fragment, so only a listener is attached.
    view = Utils.findRequiredView(source, R.id.ivMemberMore, "method 'onMoreMemberClick'");
    ivMemberMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoreMemberClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInfoFra target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.gridMember = null;
    target.layoutNotice = null;
    target.tvName = null;
    target.tvGroupType = null;
    target.tvMemberCount = null;
    target.tvIntroduce = null;
    target.tvNotice = null;
    target.tvCreateTime = null;
    target.tvGroupID = null;
    target.btnSendMsg = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous classes.
    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
    ivMemberMoreView.setOnClickListener(null);
    ivMemberMoreView = null;
  }
}
