/*
 * Binds GroupNickModifyFra's top bar, nickname field and delete icon with ButterKnife. Lookups are
 * required and type-checked, and throw with the field name on failure. unbind nulls the three
 * fields and the target, releasing the fragment's view references.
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

public class GroupNickModifyFra_ViewBinding implements Unbinder {
  private GroupNickModifyFra target;

  @UiThread
  public GroupNickModifyFra_ViewBinding(GroupNickModifyFra target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNickModifyFra target = this.target;
    // A repeated unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etName = null;
    target.ivDel = null;
  }
}
