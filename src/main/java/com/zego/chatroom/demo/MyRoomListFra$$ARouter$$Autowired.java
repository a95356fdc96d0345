/*
 * Copies the fragment argument "type" into MyRoomListFra.type, where Bundle.getInt gives 0 if the
 * key is absent.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyRoomListFra$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyRoomListFra substitute = (MyRoomListFra)target;
    substitute.type = substitute.getArguments().getInt("type");
  }
}
