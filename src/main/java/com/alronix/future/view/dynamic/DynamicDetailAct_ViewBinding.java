/*
 * Connects DynamicDetailAct to its layout. The constructor looks up each required view by id,
 * casts it into the activity's matching field, and wires the iv_left and iv_notice views to the
 * activity's onClick through debouncing listeners. unbind undoes all of it by nulling the fields
 * and removing the listeners, and it can run only once.
 */
package com.alronix.future.view.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.widget.CommentInputGroup;
import com.alronix.future.widget.TopSpaceView;

public class DynamicDetailAct_ViewBinding implements Unbinder {
  private DynamicDetailAct target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View viewIvLeft;

  private View viewIvNotice;

  @UiThread
  public DynamicDetailAct_ViewBinding(DynamicDetailAct target) {
    // Without an explicit source view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailAct_ViewBinding(final DynamicDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or has
    // another type, so a layout change shows up here at bind time.
    target.hotComment = Utils.findRequiredViewAsType(source, R.id.recycler_hotCommentList, "field 'hotComment'", RecyclerView.class);
    target.recyclerAllCommentList = Utils.findRequiredViewAsType(source, R.id.recycler_allCommentList, "field 'recyclerAllCommentList'", RecyclerView.class);
    target.keyboardSpace = Utils.findRequiredViewAsType(source, R.id.keyboard_space, "field 'keyboardSpace'", RelativeLayout.class);
    target.tvCommentTip = Utils.findRequiredViewAsType(source, R.id.tv_commentTip, "field 'tvCommentTip'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tvHotTitle, "field 'tvHotTitle'", TextView.class);
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.topSpace, "field 'topSpace'", TopSpaceView.class);
    target.recyclerDetail = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'recyclerDetail'", RecyclerView.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'layoutDetail'", LinearLayout.class);
    target.inputGroup = Utils.findRequiredViewAsType(source, R.id.inputGroup, "field 'inputGroup'", CommentInputGroup.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewIvLeft = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap finishes the screen or opens the menu only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onClick'");
    viewIvNotice = view;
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
    DynamicDetailAct target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotComment = null;
    target.recyclerAllCommentList = null;
    target.keyboardSpace = null;
    target.tvCommentTip = null;
    target.layoutComment = null;
    target.tvHotTitle = null;
    target.topSpace = null;
    target.recyclerDetail = null;
    target.layoutDetail = null;
    target.inputGroup = null;
    target.layoutContent = null;
    target.scrollView = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
  }
}
