/*
 * Fills an ActRoomRankIndex's roomId field from the long extra "roomId" on its launching Intent.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActRoomRankIndex$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActRoomRankIndex substitute = (ActRoomRankIndex)target;
    // The field's current value is the fallback, so a missing extra leaves roomId unchanged, 0
    // unless set earlier.
    substitute.roomId = substitute.getIntent().getLongExtra("roomId", substitute.roomId);
  }
}
