/*
 * ButterKnife binding for CommentDetailAct. The constructor looks up each required view under the
 * given root and assigns it to the activity's fields. It also wires debounced click listeners on
 * the head and like icons to headClick and lickFace. unbind clears the fields and both listeners,
 * and a second call throws.
 */
package com.alronix.future.view.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.widget.CommentInputGroup;
import com.alronix.future.widget.TopSpaceView;

public class CommentDetailAct_ViewBinding implements Unbinder {
  private CommentDetailAct target;

  /**
   * Kept so that unbind can detach this view's click listener; it holds the head icon.
   */
  private View view7f0902f6;

  /**
   * Holds the like icon for the same reason.
   */
  private View view7f0902ed;

  @UiThread
  public CommentDetailAct_ViewBinding(CommentDetailAct target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailAct_ViewBinding(final CommentDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'headClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view7f0902f6 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick(p0);
      }
    });
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'tvPublisher'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publishTime, "field 'tvPublishTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentCount, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fav, "field 'ivFav' and method 'lickFace'");
    target.ivFav = Utils.castView(view, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lickFace(p0);
      }
    });
    target.tvFacCount = Utils.findRequiredViewAsType(source, R.id.tv_facCount, "field 'tvFacCount'", TextView.class);
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recyclerComment, "field 'recyclerComment'", RecyclerView.class);
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.topSpace, "field 'topSpace'", TopSpaceView.class);
    target.inputGroup = Utils.findRequiredViewAsType(source, R.id.inputGroup, "field 'inputGroup'", CommentInputGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailAct target = this.target;
    // A cleared target marks an earlier unbind, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ivHead = null;
    target.tvPublisher = null;
    target.tvPublishTime = null;
    target.tvContent = null;
    target.ivComment = null;
    target.tvCommentCount = null;
    target.ivFav = null;
    target.tvFacCount = null;
    target.recyclerComment = null;
    target.topSpace = null;
    target.inputGroup = null;

    // Listeners are removed so that the views no longer hold references back to the activity.
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
  }
}
