/*
 * Connects RedPacketFra to its inflated layout. The constructor looks up every required view by
 * id, casts it and stores it in the fragment's fields, then attaches debounced click listeners to
 * btnSend and tvType that call the fragment's onClick. unbind reverses this: it clears the fields
 * and detaches both listeners.
 */
package com.alronix.future.view.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class RedPacketFra_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null target marks the binding as already released.
   */
  private RedPacketFra target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View btnSendClickView;

  private View tvTypeClickView;

  @UiThread
  public RedPacketFra_ViewBinding(RedPacketFra target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etLeave = Utils.findRequiredViewAsType(source, R.id.etLeave, "field 'etLeave'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    btnSendClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, then
    // forwards to target.onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvType uses the same onClick, where a tap switches the packet type.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvValueTip = Utils.findRequiredViewAsType(source, R.id.tvValueTip, "field 'tvValueTip'", TextView.class);
    target.ivPacket = Utils.findRequiredViewAsType(source, R.id.ivPacket, "field 'ivPacket'", ImageView.class);
    target.tvMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tvMoneyDesc, "field 'tvMoneyDesc'", TextView.class);
    target.tvNumberTip = Utils.findRequiredViewAsType(source, R.id.tvNumberTip, "field 'tvNumberTip'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketFra target = this.target;
    // A second unbind throws here, so the bindings are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etValue = null;
    target.etNumber = null;
    target.etLeave = null;
    target.tvMoney = null;
    target.btnSend = null;
    target.tvType = null;
    target.tvIndex = null;
    target.tvCount = null;
    target.tvLimit = null;
    target.tvValueTip = null;
    target.ivPacket = null;
    target.tvMoneyDesc = null;
    target.tvNumberTip = null;
    target.tvUnit = null;

    // Each listener captures the fragment, so removing the listeners drops the views' hold on it.
    btnSendClickView.setOnClickListener(null);
    btnSendClickView = null;
    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;
  }
}
