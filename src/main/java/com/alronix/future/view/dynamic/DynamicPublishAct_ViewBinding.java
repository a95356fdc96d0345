/*
 * Connects DynamicPublishAct's bound fields and its toggleComment click handler to views found
 * under a source view, and unbind clears them again.
 */
package com.alronix.future.view.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class DynamicPublishAct_ViewBinding implements Unbinder {
  private DynamicPublishAct target;

  /**
   * Kept so unbind can remove the click listener from the comment_control view.
   */
  private View view7f09012e;

  @UiThread
  public DynamicPublishAct_ViewBinding(DynamicPublishAct target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicPublishAct_ViewBinding(final DynamicPublishAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.recyclerSelected = Utils.findRequiredViewAsType(source, R.id.recycler_selected, "field 'recyclerSelected'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    target.tvAllowComment = Utils.findRequiredViewAsType(source, R.id.tvAllowComment, "field 'tvAllowComment'", TextView.class);
    target.etDynamicContent = Utils.findRequiredViewAsType(source, R.id.etDynamicContent, "field 'etDynamicContent'", EditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_control, "method 'toggleComment'");
    view7f09012e = view;
    // The debouncing listener drops repeated clicks that arrive together before calling
    // toggleComment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleComment(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPublishAct target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSelected = null;
    target.topBar = null;
    target.tvAllowComment = null;
    target.etDynamicContent = null;
    target.tvLimit = null;

    // Removing the listener stops the view from reaching the activity after unbinding.
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
  }
}
