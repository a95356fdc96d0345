/*
 * Binds NationCodeFra's two view fields from its inflated layout and clears them again on unbind.
 * Each lookup throws when the id is missing or has the wrong type. unbind may run only once, since
 * a second call finds target null and throws.
 */
package com.alronix.future.view.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class NationCodeFra_ViewBinding implements Unbinder {
  private NationCodeFra target;

  @UiThread
  public NationCodeFra_ViewBinding(NationCodeFra target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NationCodeFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.topBar = null;
  }
}
