/*
 * Connects GiveAwayDetailsAct to its layout: four view fields are filled from views found under a
 * root, and the back icon and pay button get click listeners that call finish(View) and
 * paySend(View). The one-argument constructor uses the activity's decor view as that root. unbind
 * undoes all of this and refuses to run twice.
 */
package com.alronix.future.view.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;

public class GiveAwayDetailsAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there as the already-unbound check.
   */
  private GiveAwayDetailsAct target;

  /**
   * Click views are kept only so unbind can remove their listeners.
   */
  private View view7f090301;

  private View view7f090093;

  @UiThread
  public GiveAwayDetailsAct_ViewBinding(GiveAwayDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveAwayDetailsAct_ViewBinding(final GiveAwayDetailsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvChargeVal = Utils.findRequiredViewAsType(source, R.id.tvChargeVal_yb, "field 'tvChargeVal'", EditText.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'finish'");
    view7f090301 = view;
    // Debounced listener, so a rapid second tap is dropped instead of calling finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'paySend'");
    view7f090093 = view;
    // Debouncing here keeps a double tap from building and showing two pay pops.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paySend(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveAwayDetailsAct target = this.target;
    // A second unbind throws instead of failing on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
    target.tvChargeVal = null;
    target.ivHead = null;

    view7f090301.setOnClickListener(null);
    view7f090301 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
