/*
 * Fills RoomBottomFra.roleType from the fragment's argument Bundle under the key "roleType" when
 * ARouter injects into that fragment; Bundle.getInt gives 0 if the key is absent.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomBottomFra$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomBottomFra substitute = (RoomBottomFra)target;
    substitute.roleType = substitute.getArguments().getInt("roleType");
  }
}
