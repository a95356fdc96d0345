/*
 * Fills NewUserInfoAct's view fields from one root view and wires its clickable views to the
 * activity's shared onClick, which has to tell them apart by the view it receives. Each lookup
 * fails at once when an id is missing or the view has another type, so the layout and the
 * activity's field types must stay in step. The clickable views are also kept here in view1 to
 * view12, because unbind() needs them to remove the listeners after it has nulled the activity's
 * fields. unbind() may run only once, after the constructor.
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds NewUserInfoAct's views and sends the clicks of its menu, back, follow, fans, idols, message, gift, head, moments, honour, friendship and one-shot views to onClick; unbind() reverses it.
 */
public class NewUserInfoAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind(); null means the bindings are already
   * cleared.
   */
  private NewUserInfoAct target;

  /**
   * Click targets kept for unbind(), numbered apart from binding order: view1 iv_menu, view2
   * iv_back, view3 layout_care, view4 layout_fans, view5 layout_idols, view6 tv_send, view7
   * tv_gift, view8 iv_userHead, view9 layout_dynamic, view10 layout_honor, view11 tv_friendship,
   * view12 tv_single.
   */
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;
  private View view11;
  private View view12;

  @UiThread
  public NewUserInfoAct_ViewBinding(NewUserInfoAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserInfoAct_ViewBinding(final NewUserInfoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted field text is used only in that message.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", View.class);
    // A view that is both a field and a click target is looked up once and then cast into the
    // field, so the listener goes on that same instance.
    view = Utils.findRequiredView(source, R.id.iv_userHead, "field 'ivUserHead' and method 'onClick'");
    target.ivUserHead = Utils.castView(view, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    view8 = view;
    // The debouncing listener ignores repeat clicks until its posted reset runs on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    // tvUserName is filled from the tv_remark id; the field name and the id name differ.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvUserName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_NickName, "field 'tvNickName'", TextView.class);
    target.tvUserSignature = Utils.findRequiredViewAsType(source, R.id.tv_userSignature, "field 'tvUserSignature'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tvIdolCount = Utils.findRequiredViewAsType(source, R.id.tvIdolCount, "field 'tvIdolCount'", TextView.class);
    target.tvFanscount = Utils.findRequiredViewAsType(source, R.id.tvFanscount, "field 'tvFanscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_care, "field 'layoutCare' and method 'onClick'");
    target.layoutCare = Utils.castView(view, R.id.layout_care, "field 'layoutCare'", LinearLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCare = Utils.findRequiredViewAsType(source, R.id.tv_care, "field 'tvCare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single, "field 'tvSingle' and method 'onClick'");
    target.tvSingle = Utils.castView(view, R.id.tv_single, "field 'tvSingle'", TextView.class);
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friendship, "field 'tvFriendship' and method 'onClick'");
    target.tvFriendship = Utils.castView(view, R.id.tv_friendship, "field 'tvFriendship'", TextView.class);
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift, "field 'tvGift' and method 'onClick'");
    target.tvGift = Utils.castView(view, R.id.tv_gift, "field 'tvGift'", TextView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutMultiHandle = Utils.findRequiredViewAsType(source, R.id.layout_multiHandle, "field 'layoutMultiHandle'", ConstraintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivHonor = Utils.findRequiredViewAsType(source, R.id.iv_honor, "field 'ivHonor'", ImageView.class);
    // tvStatus is bound as a CheckBox, so code using it can read and set a checked state.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", CheckBox.class);
    target.recyclerMyDynamic = Utils.findRequiredViewAsType(source, R.id.recycler_myDynamic, "field 'recyclerMyDynamic'", RecyclerView.class);
    target.recyclerMyHonor = Utils.findRequiredViewAsType(source, R.id.recycler_myHonor, "field 'recyclerMyHonor'", RecyclerView.class);
    // layout_fans, layout_idols, layout_dynamic and layout_honor get no field; they are bound only
    // as click targets, kept in view4, view5, view9 and view10.
    view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_idols, "method 'onClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dynamic, "method 'onClick'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_honor, "method 'onClick'");
    view10 = view;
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
    NewUserInfoAct target = this.target;
    // A second call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as used even if a later step
    // throws.
    this.target = null;

    // After these assignments the activity no longer holds its views, so its code that runs after
    // unbind() sees null fields.
    target.topView = null;
    target.ivUserHead = null;
    target.ivMenu = null;
    target.ivBack = null;
    target.ivGender = null;
    target.tvId = null;
    target.tvUserName = null;
    target.tvNickName = null;
    target.tvUserSignature = null;
    target.tvAge = null;
    target.tvOnline = null;
    target.tvIdolCount = null;
    target.tvFanscount = null;
    target.layoutCare = null;
    target.tvCare = null;
    target.tvSend = null;
    target.tvSingle = null;
    target.tvFriendship = null;
    target.tvGift = null;
    target.layoutMultiHandle = null;
    target.refreshLayout = null;
    target.ivHonor = null;
    target.tvStatus = null;
    target.recyclerMyDynamic = null;
    target.recyclerMyHonor = null;

    // Each anonymous listener captures the activity, and removing it from its view drops that
    // reference too; all twelve views are non-null here because the constructor either assigned
    // every one or threw.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
  }
}
