/*
 * Copies the int stored under "type" in a ChatRoomGiftSendFra's arguments into its type field,
 * after looking up the routing SerializationService.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatRoomGiftSendFra$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatRoomGiftSendFra substitute = (ChatRoomGiftSendFra)target;
    // Bundle.getInt gives 0 when the key is absent.
    substitute.type = substitute.getArguments().getInt("type");
  }
}
