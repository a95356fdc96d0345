/*
 * During ARouter injection, copies the "roomId" argument into FraRoomSetting.roomId. The fragment
 * must have arguments set, and a missing key reads as 0.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FraRoomSetting$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FraRoomSetting substitute = (FraRoomSetting)target;
    substitute.roomId = substitute.getArguments().getLong("roomId");
  }
}
