/*
 * Sets RoomHandleAct.type from the launching Intent's int extra "type" when ARouter injects into
 * that activity; if the extra is missing, the field keeps its current value.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomHandleAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomHandleAct substitute = (RoomHandleAct)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
