/*
 * During ARouter injection, copies the "roomId" and "role" arguments into FraRoomVip.mRoomId and
 * FraRoomVip.loginRole. Arguments must be set, and missing keys read as 0.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FraRoomVip$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FraRoomVip t = (FraRoomVip)target;
    t.mRoomId = t.getArguments().getLong("roomId");
    t.loginRole = t.getArguments().getInt("role");
  }
}
