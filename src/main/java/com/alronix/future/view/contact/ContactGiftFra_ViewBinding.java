/*
 * Wires a ContactGiftFra instance to its layout. The constructor looks up fifteen views in the
 * given root by id, casts each to its expected type and stores it in the fragment's fields. It
 * also attaches a debounced click listener to three of them, all of which call toContactSelet with
 * the clicked view. Those three views are kept in this object as well, so that unbind can detach
 * their listeners. unbind may run once after construction; it clears every field it set along with
 * the listeners, and a second call throws.
 */
package com.alronix.future.view.contact;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FixedViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ContactGiftFra_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; a null here is what marks the binding as
   * already cleared.
   */
  private ContactGiftFra target;

  /**
   * Holds the view stored as btnGift, so its click listener can still be removed in unbind after
   * the fragment field is nulled.
   */
  private View view7f090090;

  /**
   * Holds the view stored as layoutSelect, kept for the same listener cleanup in unbind.
   */
  private View view7f0903fc;

  /**
   * Holds the view stored as tvToCharge, kept for the same listener cleanup in unbind.
   */
  private View view7f09070a;

  @UiThread
  public ContactGiftFra_ViewBinding(final ContactGiftFra target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from source or the view is not
    // of the given class; the quoted text names the field in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", FixedViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.numberEditor = Utils.findRequiredViewAsType(source, R.id.numberEditor, "field 'numberEditor'", EditText.class);
    target.layoutRandom = Utils.findRequiredViewAsType(source, R.id.layout_random, "field 'layoutRandom'", LinearLayout.class);
    target.recyclerReceivers = Utils.findRequiredViewAsType(source, R.id.recycler_receivers, "field 'recyclerReceivers'", RecyclerView.class);
    target.tvIdolsNum = Utils.findRequiredViewAsType(source, R.id.tv_idolsNum, "field 'tvIdolsNum'", TextView.class);
    // For clickable views the lookup and the cast are split, so the same View can both be stored
    // in the fragment field and be given a listener.
    view = Utils.findRequiredView(source, R.id.layout_select, "field 'layoutSelect' and method 'toContactSelet'");
    target.layoutSelect = Utils.castView(view, R.id.layout_select, "field 'layoutSelect'", RelativeLayout.class);
    view7f0903fc = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a burst of
    // rapid taps reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toContactSelet(p0);
      }
    });
    target.layoutFixed = Utils.findRequiredViewAsType(source, R.id.layout_fixed, "field 'layoutFixed'", LinearLayout.class);
    target.tvGiftLeave = Utils.findRequiredViewAsType(source, R.id.tv_giftLeave, "field 'tvGiftLeave'", EditText.class);
    target.giftSwitch = Utils.findRequiredViewAsType(source, R.id.giftSwitch, "field 'giftSwitch'", Switch.class);
    // btnGift shares the toContactSelet handler with layoutSelect and tvToCharge, so the handler
    // can only tell them apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.btnGift, "field 'btnGift' and method 'toContactSelet'");
    target.btnGift = Utils.castView(view, R.id.btnGift, "field 'btnGift'", Button.class);
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toContactSelet(p0);
      }
    });
    target.tvChargeVal = Utils.findRequiredViewAsType(source, R.id.tvChargeVal, "field 'tvChargeVal'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tvToCharge, "field 'tvToCharge' and method 'toContactSelet'");
    target.tvToCharge = Utils.castView(view, R.id.tvToCharge, "field 'tvToCharge'", TextView.class);
    view7f09070a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toContactSelet(p0);
      }
    });
    target.tvGiftDesc = Utils.findRequiredViewAsType(source, R.id.tvGiftDesc, "field 'tvGiftDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactGiftFra target = this.target;
    // Guards against a second unbind; target is nulled before the fields are cleared, so any later
    // call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mMagicIndicator = null;
    target.numberEditor = null;
    target.layoutRandom = null;
    target.recyclerReceivers = null;
    target.tvIdolsNum = null;
    target.layoutSelect = null;
    target.layoutFixed = null;
    target.tvGiftLeave = null;
    target.giftSwitch = null;
    target.btnGift = null;
    target.tvChargeVal = null;
    target.progressBar = null;
    target.tvToCharge = null;
    target.tvGiftDesc = null;

    // Listeners are removed through the views stored in this object rather than through the
    // fragment fields, because those fields were nulled just above.
    view7f0903fc.setOnClickListener(null);
    view7f0903fc = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
    view7f09070a.setOnClickListener(null);
    view7f09070a = null;
  }
}
