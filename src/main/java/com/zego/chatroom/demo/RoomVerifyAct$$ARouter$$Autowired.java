/*
 * Copies the routed intent extras into RoomVerifyAct's roomId and name fields when ARouter injects
 * that activity.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomVerifyAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomVerifyAct substitute = (RoomVerifyAct)target;
    // A missing roomId extra leaves the field's current value; a missing roomName extra sets name
    // to null.
    substitute.roomId = substitute.getIntent().getLongExtra("roomId", substitute.roomId);
    substitute.name = substitute.getIntent().getStringExtra("roomName");
  }
}
