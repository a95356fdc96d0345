/*
 * Binds GroupNameModifyFra's top bar, name field and delete icon from the source view with
 * ButterKnife. Each lookup throws, naming the field, when the id is missing or has the wrong type.
 * unbind nulls all three fields and the target.
 */
package com.alronix.future.view.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class GroupNameModifyFra_ViewBinding implements Unbinder {
  private GroupNameModifyFra target;

  @UiThread
  public GroupNameModifyFra_ViewBinding(GroupNameModifyFra target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNameModifyFra target = this.target;
    // The target is dropped before the fields are nulled, so any later unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etName = null;
    target.ivDel = null;
  }
}
