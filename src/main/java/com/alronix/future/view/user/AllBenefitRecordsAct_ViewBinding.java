/*
 * Fills the activity's two view fields by looking up their ids in a view tree and checking their
 * types, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that tree.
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

public class AllBenefitRecordsAct_ViewBinding implements Unbinder {
  private AllBenefitRecordsAct target;

  @UiThread
  public AllBenefitRecordsAct_ViewBinding(AllBenefitRecordsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllBenefitRecordsAct_ViewBinding(AllBenefitRecordsAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerRecords = Utils.findRequiredViewAsType(source, R.id.recycler_records, "field 'recyclerRecords'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBenefitRecordsAct target = this.target;
    // unbind works once: the target reference is nulled first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRecords = null;
    target.topBar = null;
  }
}
