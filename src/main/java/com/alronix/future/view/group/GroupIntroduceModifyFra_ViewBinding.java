/*
 * Butter Knife binding for GroupIntroduceModifyFra. The constructor finds the top bar and the edit
 * text by id and assigns them to the fragment's fields; unbind sets both fields back to null and
 * throws if it is called twice.
 */
package com.alronix.future.view.group;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class GroupIntroduceModifyFra_ViewBinding implements Unbinder {
  private GroupIntroduceModifyFra target;

  @UiThread
  public GroupIntroduceModifyFra_ViewBinding(GroupIntroduceModifyFra target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    // The edit text is found under the id etName even though it holds the introduction; the lookup
    // throws if it is missing or is not an EditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupIntroduceModifyFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.topBar = null;
    target.etName = null;
  }
}
