/*
 * Looks up CertifyAct's nine annotated views and stores them in its fields; no click listeners are
 * attached here. The one-argument constructor binds against the activity window's decor view, so
 * the content view must already be set. A missing id, or a view of another type, fails immediately
 * with the field named in the message. unbind clears every field and may run only once, because a
 * second call throws IllegalStateException.
 */
package com.alronix.future.view.certification;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.widget.VerifyBindView;

public class CertifyAct_ViewBinding implements Unbinder {
  private CertifyAct target;

  @UiThread
  public CertifyAct_ViewBinding(CertifyAct target) {
    // Delegates with the decor view as root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifyAct_ViewBinding(CertifyAct target, View source) {
    this.target = target;

    target.bindStepOne = Utils.findRequiredViewAsType(source, R.id.bindStepOne, "field 'bindStepOne'", VerifyBindView.class);
    target.bindStepTwo = Utils.findRequiredViewAsType(source, R.id.bindStepTwo, "field 'bindStepTwo'", VerifyBindView.class);
    target.bindStepThree = Utils.findRequiredViewAsType(source, R.id.bindStepThree, "field 'bindStepThree'", VerifyBindView.class);
    target.verifyContainer = Utils.findRequiredViewAsType(source, R.id.verifyContainer, "field 'verifyContainer'", FrameLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.lineOne = Utils.findRequiredViewAsType(source, R.id.lineOne, "field 'lineOne'", TextView.class);
    target.lineTwo = Utils.findRequiredViewAsType(source, R.id.lineTwo, "field 'lineTwo'", TextView.class);
    // Bound as a plain View with no type check, so any view class at that id is accepted.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.bindStepOne = null;
    target.bindStepTwo = null;
    target.bindStepThree = null;
    target.verifyContainer = null;
    target.topBar = null;
    target.tvTip = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.topView = null;
  }
}
