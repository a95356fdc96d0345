/*
 * Connects GiveAwayResultAct to its layout: three text views and two buttons are assigned to its
 * fields, and both buttons get click listeners that call goONGiveAway and goToMain. The
 * one-argument constructor uses the decor view as root. unbind clears the fields and listeners and
 * throws if called again.
 */
package com.alronix.future.view.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;

public class GiveAwayResultAct_ViewBinding implements Unbinder {
  private GiveAwayResultAct target;

  /**
   * Holds the continue button's view for listener removal in unbind.
   */
  private View view7f090210;

  /**
   * Holds the home button's view for the same reason.
   */
  private View view7f090211;

  @UiThread
  public GiveAwayResultAct_ViewBinding(GiveAwayResultAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveAwayResultAct_ViewBinding(final GiveAwayResultAct target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view type throws, with the field named in the message.
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvGiveAwayNumber = Utils.findRequiredViewAsType(source, R.id.tv_give_away_number, "field 'tvGiveAwayNumber'", TextView.class);
    target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.go_on_give_away, "field 'go_on_give_away' and method 'goONGiveAway'");
    // castView checks that the view found above is a Button before it is assigned to the field.
    target.go_on_give_away = Utils.castView(view, R.id.go_on_give_away, "field 'go_on_give_away'", Button.class);
    view7f090210 = view;
    // Debounced, so a rapid double tap does not start GiveAwayDetailsAct twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goONGiveAway(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_first, "field 'go_to_first' and method 'goToMain'");
    target.go_to_first = Utils.castView(view, R.id.go_to_first, "field 'go_to_first'", Button.class);
    view7f090211 = view;
    // The same debouncing keeps HomeActivity from being stacked twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMain(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveAwayResultAct target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceive = null;
    target.tvGiveAwayNumber = null;
    target.tv_gold = null;
    target.go_on_give_away = null;
    target.go_to_first = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view7f090210.setOnClickListener(null);
    view7f090210 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
  }
}
