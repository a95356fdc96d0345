/*
 * Binds the top bar, the remark field, the confirm button and the counter of the remark-edit
 * activity into its fields, and nulls them on unbind. Each lookup uses
 * Utils.findRequiredViewAsType, which throws if a view is missing or of the wrong type.
 */
package com.alronix.future.view.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class IMBackUpAct_ViewBinding implements Unbinder {
  private IMBackUpAct target;

  @UiThread
  public IMBackUpAct_ViewBinding(IMBackUpAct target) {
    // The window's decor view contains the whole content layout, so every bound ID can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMBackUpAct_ViewBinding(IMBackUpAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.etModifyContent = Utils.findRequiredViewAsType(source, R.id.et_modifyContent, "field 'etModifyContent'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMBackUpAct target = this.target;
    // Because the first call nulls target, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etModifyContent = null;
    target.btnSure = null;
    target.tvLimit = null;
  }
}
