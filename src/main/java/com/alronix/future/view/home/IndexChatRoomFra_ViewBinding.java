/*
 * Connects IndexChatRoomFra to its layout: five views are stored in the fragment's fields, and
 * four clickable views get debouncing listeners that all forward to the fragment's single onClick.
 * The four clickable views are also kept here so unbind can detach their listeners before dropping
 * them. unbind clears the fragment's fields and throws if it is called a second time.
 */
package com.alronix.future.view.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.widget.TopSpaceView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndexChatRoomFra_ViewBinding implements Unbinder {
  private IndexChatRoomFra target;

  private View layoutNoticeView;

  private View ivHomeView;

  private View layoutSearchView;

  private View ivHomeTotalRankingView;

  @UiThread
  public IndexChatRoomFra_ViewBinding(final IndexChatRoomFra target, View source) {
    this.target = target;

    // One local is reused for each clickable view, while the matching field keeps the reference
    // for unbind.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.indexIndicator = Utils.findRequiredViewAsType(source, R.id.index_indicator, "field 'indexIndicator'", MagicIndicator.class);
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.topSpace, "field 'topSpace'", TopSpaceView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_notice, "method 'onClick'");
    layoutNoticeView = view;
    // The debouncing wrapper ignores a click that comes before the previous one has finished, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHome, "method 'onClick'");
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHomeTotalRanking, "method 'onClick'");
    ivHomeTotalRankingView = view;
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
    IndexChatRoomFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.indexIndicator = null;
    target.topSpace = null;
    target.viewPager = null;
    target.ivHead = null;

    // Listeners are removed so these views can no longer call into the fragment after unbinding.
    layoutNoticeView.setOnClickListener(null);
    layoutNoticeView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    ivHomeTotalRankingView.setOnClickListener(null);
    ivHomeTotalRankingView = null;
  }
}
