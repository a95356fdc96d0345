/*
 * Fills RedPacketDetailAct's @BindView fields. The one-argument constructor uses the activity
 * window's decor view as the root. The two-argument constructor looks up each id under that root
 * and assigns the view, typed, to the matching field. Every lookup is required, so a missing id or
 * a mismatched view type throws while binding. unbind nulls every field and throws
 * IllegalStateException on a second call. No listeners are attached here; the back button gets its
 * listener in the activity's initView.
 */
package com.alronix.future.view.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.CircleImageView;

public class RedPacketDetailAct_ViewBinding implements Unbinder {
  private RedPacketDetailAct target;

  @UiThread
  public RedPacketDetailAct_ViewBinding(RedPacketDetailAct target) {
    // The decor view spans the whole window, so the ids from the content layout are found only
    // after that layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDetailAct_ViewBinding(RedPacketDetailAct target, View source) {
    this.target = target;

    // Bound as a plain View with no cast, since it is only used as the status-bar spacer.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.ivSend, "field 'ivSend'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.recyclerRecords = Utils.findRequiredViewAsType(source, R.id.recycler_records, "field 'recyclerRecords'", RecyclerView.class);
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tvLeave, "field 'tvLeave'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.packetOwner = Utils.findRequiredViewAsType(source, R.id.packet_owner, "field 'packetOwner'", CircleImageView.class);
    target.layoutSender = Utils.findRequiredViewAsType(source, R.id.layout_sender, "field 'layoutSender'", LinearLayout.class);
    target.constraintParent = Utils.findRequiredViewAsType(source, R.id.constraint_parent, "field 'constraintParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDetailAct target = this.target;
    // Detects a repeated unbind, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.topView = null;
    target.ivBack = null;
    target.ivSend = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvDesc = null;
    target.recyclerRecords = null;
    target.tvLeave = null;
    target.tvUnit = null;
    target.ivBg = null;
    target.packetOwner = null;
    target.layoutSender = null;
    target.constraintParent = null;
  }
}
