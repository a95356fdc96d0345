/*
 * Looks up each SetPwNextAct view once under a root, failing on a missing id or a wrong type, and
 * keeps the two click targets so unbind() can detach them after clearing the fields. unbind()
 * works only once.
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

/**
 * Binds SetPwNextAct's views and sends the clicks of iv_left and btn_sure to onClick; unbind() reverses it.
 */
public class SetPwNextAct_ViewBinding implements Unbinder {
  private SetPwNextAct target;

  /**
   * view1 is iv_left and view2 is btn_sure, even though btn_sure is bound first.
   */
  private View view1;
  private View view2;

  @UiThread
  public SetPwNextAct_ViewBinding(SetPwNextAct target) {
    // Uses the decor view as the root for the lookups, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwNextAct_ViewBinding(final SetPwNextAct target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    target.etPwReconfirm = Utils.findRequiredViewAsType(source, R.id.et_pw_reconfirm, "field 'etPwReconfirm'", EditText.class);
    target.pwTip = Utils.findRequiredViewAsType(source, R.id.pw_tip, "field 'pwTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_left gets no field and is kept only so unbind() can remove its listener. It shares
    // onClick with btn_sure, and onClick receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwNextAct target = this.target;
    // A second call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etPw = null;
    target.etPwReconfirm = null;
    target.pwTip = null;
    target.btnSure = null;

    // Removing the listeners also drops their captured reference to the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
