/*
 * Binds GroupModifyFra's top bar, name, introduction and notice fields, and the settings row from
 * the source view through ButterKnife. Every lookup is required and type-checked, and throws with
 * the field name on failure. unbind clears all five fields and the target so the fragment stops
 * holding views.
 */
package com.alronix.future.view.group;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class GroupModifyFra_ViewBinding implements Unbinder {
  private GroupModifyFra target;

  @UiThread
  public GroupModifyFra_ViewBinding(GroupModifyFra target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.etIntroduce, "field 'etIntroduce'", EditText.class);
    target.etNotice = Utils.findRequiredViewAsType(source, R.id.etNotice, "field 'etNotice'", EditText.class);
    target.layoutSet = Utils.findRequiredViewAsType(source, R.id.layout_set, "field 'layoutSet'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupModifyFra target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etName = null;
    target.etIntroduce = null;
    target.etNotice = null;
    target.layoutSet = null;
  }
}
