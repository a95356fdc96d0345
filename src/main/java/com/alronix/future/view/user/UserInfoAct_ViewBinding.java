/*
 * Connects the views of a UserInfoAct screen to the activity's fields and click handling. The
 * constructor looks up each id under a source view and writes the view into the matching activity
 * field. For each clickable view it also attaches a debouncing listener that forwards to the
 * activity's single onClick(View), and keeps that view in a private field. unbind() must be called
 * once, after construction; it reverses both steps by nulling the activity's fields and detaching
 * every listener it attached.
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;

public class UserInfoAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind() clears it, so unbind() uses its
   * null check to reject a second call.
   */
  private UserInfoAct target;

  /**
   * Each view field below holds one view that was given a click listener, kept only so unbind()
   * can remove that listener; only the constructor writes them.
   */
  private View view2131296438;

  private View view2131296914;

  private View view2131296328;

  private View view2131296486;

  private View view2131298347;

  private View view2131298435;

  private View view2131296918;

  private View view2131296894;

  private View view2131296900;

  private View view2131297199;

  private View view2131297141;

  @UiThread
  public UserInfoAct_ViewBinding(UserInfoAct target) {
    // Uses the window's decor view as the lookup root, so every id below is searched across the
    // whole activity window; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoAct_ViewBinding(final UserInfoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException, with the description string in its
    // message, when the id is not found under source. A layout missing any of these ids therefore
    // fails here instead of leaving a null field.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // A view that is both a field and a click target is looked up once, cast to the field's type
    // and then reused for the listener; castView throws if the view is of another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296438 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // step it posts, then calls doClick. Every listener here forwards to the same target.onClick,
    // which has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.icBghead = Utils.findRequiredViewAsType(source, R.id.ic_bghead, "field 'icBghead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_userHead, "field 'ivUserHead' and method 'onClick'");
    target.ivUserHead = Utils.castView(view, R.id.iv_userHead, "field 'ivUserHead'", ImageView.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tvUserName field is filled from the tv_remark id; the quoted description only feeds the
    // error message.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvUserName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvSelfSignature = Utils.findRequiredViewAsType(source, R.id.tv_selfSignature, "field 'tvSelfSignature'", TextView.class);
    target.vStatus = Utils.findRequiredView(source, R.id.v_status, "field 'vStatus'");
    target.tvIdolCount = Utils.findRequiredViewAsType(source, R.id.tvIdolCount, "field 'tvIdolCount'", TextView.class);
    target.tvFanscount = Utils.findRequiredViewAsType(source, R.id.tvFanscount, "field 'tvFanscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    // ivMenu is typed as RelativeLayout, so the iv_menu element in the layout must be a
    // RelativeLayout or a subclass of it, or castView throws.
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", RelativeLayout.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_care, "field 'ivCare' and method 'onClick'");
    target.ivCare = Utils.castView(view, R.id.iv_care, "field 'ivCare'", ImageView.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tvDyamic' and method 'onClick'");
    target.tvDyamic = Utils.castView(view, R.id.tv_dynamic, "field 'tvDyamic'", TextView.class);
    view2131298347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onClick'");
    target.tvData = Utils.castView(view, R.id.tv_data, "field 'tvData'", TextView.class);
    view2131298435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onClick'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.powerImage = Utils.findRequiredViewAsType(source, R.id.powerImage, "field 'powerImage'", ImageView.class);
    target.charmImage = Utils.findRequiredViewAsType(source, R.id.charmImage, "field 'charmImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_sendgift, "field 'ivSendGift' and method 'onClick'");
    target.ivSendGift = Utils.castView(view, R.id.iv_sendgift, "field 'ivSendGift'", ImageView.class);
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addFriend, "field 'ivAddFriend' and method 'onClick'");
    target.ivAddFriend = Utils.castView(view, R.id.iv_addFriend, "field 'ivAddFriend'", ImageView.class);
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_idols and layout_fans are click targets only: no activity field is set, and the view
    // is kept solely here so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_idols, "method 'onClick'");
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onClick'");
    view2131297141 = view;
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
    // Reads the target into a local and clears the field before any other work, so a second call
    // hits the null check and throws.
    UserInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the bound views be released while the activity object
    // itself lives on.
    target.topView = null;
    target.ivBack = null;
    target.icBghead = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvId = null;
    target.ivGender = null;
    target.tvSelfSignature = null;
    target.vStatus = null;
    target.tvIdolCount = null;
    target.tvFanscount = null;
    target.ivMenu = null;
    target.ivCare = null;
    target.tvDyamic = null;
    target.tvData = null;
    target.tvStatus = null;
    target.ivChat = null;
    target.powerImage = null;
    target.charmImage = null;
    target.ivSendGift = null;
    target.ivAddFriend = null;

    // Each stored view loses its listener, since every listener captured target and would
    // otherwise keep the activity reachable from the view.
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131298347.setOnClickListener(null);
    view2131298347 = null;
    view2131298435.setOnClickListener(null);
    view2131298435 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
  }
}
