/*
 * Sets RoomModifyAct.roomId from the launching Intent's long extra "roomId" when ARouter injects
 * into that activity, keeping the field's current value if the extra is missing.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomModifyAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomModifyAct substitute = (RoomModifyAct)target;
    substitute.roomId = substitute.getIntent().getLongExtra("roomId", substitute.roomId);
  }
}
