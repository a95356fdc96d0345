/*
 * Wires RegistFragmentNext's view fields and click handling to an inflated view tree, and undoes
 * that wiring on unbind. The constructor looks up each required view and casts it into the
 * fragment's field. Clicks on the two gender images, the confirm button and the back image are
 * routed to the fragment's onClick, which dispatches by view id. The clickable views are kept in
 * fields here so that unbind can detach their listeners.
 */
package com.alronix.future.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;

public class RegistFragmentNext_ViewBinding implements Unbinder {
  private RegistFragmentNext target;

  private View radioBoyView;
  private View radioGrilView;
  private View btnSureView;
  /**
   * The back image has no field on the fragment and is held only here, so that unbind can reach
   * it.
   */
  private View ivBackView;

  @UiThread
  public RegistFragmentNext_ViewBinding(final RegistFragmentNext target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.radio_boy, "field 'radioBoy' and method 'onClick'");
    target.radioBoy = Utils.castView(view, R.id.radio_boy, "field 'radioBoy'", ImageView.class);
    radioBoyView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the click to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_gril, "field 'radioGril' and method 'onClick'");
    target.radioGril = Utils.castView(view, R.id.radio_gril, "field 'radioGril'", ImageView.class);
    radioGrilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
    target.etSelfintroduce = Utils.findRequiredViewAsType(source, R.id.et_seflintroduce, "field 'etSelfintroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistFragmentNext target = this.target;
    // A second unbind finds target null and throws, so the binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioBoy = null;
    target.radioGril = null;
    target.ivGender = null;
    target.etNickName = null;
    target.etSelfintroduce = null;
    target.btnSure = null;

    radioBoyView.setOnClickListener(null);
    radioBoyView = null;
    radioGrilView.setOnClickListener(null);
    radioGrilView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
