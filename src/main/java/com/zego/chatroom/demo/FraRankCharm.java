/*
 * Routed fragment that shows the fra_rank_charm layout and carries a roomId taken from its
 * arguments; it supplies neither a view model nor a lifecycle owner.
 */
package com.zego.chatroom.demo;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;

@Route(path = "/chatroom/rank/charm")
public class FraRankCharm extends BaseVMFragment {

  @Autowired(name = "roomId")
  long roomId;

  /**
   * 布局layoutId
   */
  @Override
  protected int setLayoutId() {
    return R.layout.fra_rank_charm;
  }

  @Override
  protected LifecycleOwner getLifecycleOwner() {
    // Both this and initViewModel return null, as nothing in this fragment observes data.
    return null;
  }

  @Override
  protected BaseViewModel initViewModel() {
    return null;
  }
}
