/*
 * Assigns BenefitReordsFra's list and top bar from a source view, failing if either id is missing
 * or has the wrong type, and nulls both on unbind. unbind works once: it clears its target
 * reference first, so a second call throws IllegalStateException.
 */
package com.alronix.future.view.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class BenefitReordsFra_ViewBinding implements Unbinder {
  private BenefitReordsFra target;

  @UiThread
  public BenefitReordsFra_ViewBinding(BenefitReordsFra target, View source) {
    this.target = target;

    target.recyclerRecords = Utils.findRequiredViewAsType(source, R.id.recycler_records, "field 'recyclerRecords'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BenefitReordsFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRecords = null;
    target.topBar = null;
  }
}
