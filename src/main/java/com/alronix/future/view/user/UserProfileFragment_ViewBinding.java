/*
 * Binds the UserProfileFragment's views from a given root view and wires its click targets. The
 * constructor finds each id under source and assigns the fragment's fields. It gives the six
 * action views debouncing listeners that call OnClick(View), and gives layout_check one that calls
 * toUserpage. unbind() clears the fragment's fields and removes every listener, and each instance
 * accepts only one unbind().
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.CircleImageView;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); its null check makes a second unbind throw.
   */
  private UserProfileFragment target;

  /**
   * These view fields keep each click target so unbind() can remove its listener; view2131297213
   * is the only reference this class keeps to layout_check.
   */
  private View view2131298073;

  private View view2131298084;

  private View view2131298072;

  private View view2131298074;

  private View view2131298113;

  private View view2131298178;

  private View view2131297213;

  @UiThread
  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    // Lookup, cast and listener use one view object, so the fragment's field and the click target
    // are the same instance.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'OnClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131298074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the six action listeners ends in OnClick, which switches on the view id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'OnClick'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    view2131298113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_care, "field 'tvCare' and method 'OnClick'");
    target.tvCare = Utils.castView(view, R.id.tv_care, "field 'tvCare'", TextView.class);
    view2131298084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addFriend, "field 'tvAddFriend' and method 'OnClick'");
    target.tvAddFriend = Utils.castView(view, R.id.tv_addFriend, "field 'tvAddFriend'", TextView.class);
    view2131298073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addBlack, "field 'tvAddBlack' and method 'OnClick'");
    target.tvAddBlack = Utils.castView(view, R.id.tv_addBlack, "field 'tvAddBlack'", TextView.class);
    view2131298072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addReport, "field 'tvAddReport' and method 'OnClick'");
    target.tvAddReport = Utils.castView(view, R.id.tv_addReport, "field 'tvAddReport'", TextView.class);
    view2131298178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // layout_check has no field on the fragment and is routed to toUserpage instead of OnClick.
    view = Utils.findRequiredView(source, R.id.layout_check, "method 'toUserpage'");
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserpage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a repeated unbind throw at the null check.
    UserProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets these views be released while the fragment object
    // lives on.
    target.ivHead = null;
    target.tvUserName = null;
    target.ivCheck = null;
    target.tvDelete = null;
    target.tvModify = null;
    target.tvCare = null;
    target.tvAddFriend = null;
    target.tvAddBlack = null;
    target.tvAddReport = null;
    target.tvSign = null;

    // Each listener captured target, so removing it from its view stops the view from keeping the
    // fragment reachable.
    view2131298074.setOnClickListener(null);
    view2131298074 = null;
    view2131298113.setOnClickListener(null);
    view2131298113 = null;
    view2131298084.setOnClickListener(null);
    view2131298084 = null;
    view2131298073.setOnClickListener(null);
    view2131298073 = null;
    view2131298072.setOnClickListener(null);
    view2131298072 = null;
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
  }
}
