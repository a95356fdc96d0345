package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the int stored under "type" in a ChatRoomListFra's arguments into its type field, after
 * looking up the routing SerializationService.
 */
public class ChatRoomListFra$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatRoomListFra substitute = (ChatRoomListFra)target;
    // Bundle.getInt gives 0 when the key is absent.
    substitute.type = substitute.getArguments().getInt("type");
  }
}
