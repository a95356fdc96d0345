/*
 * Copies FraRoomManagers' fragment arguments into its fields: the long "roomId" goes to mRooId and
 * the int "role" goes to loginRole. Both are read from getArguments(), so an absent key yields
 * zero.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FraRoomManagers$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FraRoomManagers t = (FraRoomManagers)target;
    t.mRooId = t.getArguments().getLong("roomId");
    t.loginRole = t.getArguments().getInt("role");
  }
}
