/*
 * Copies the int "type" and long "chatRoomId" entries of a ChatRoomPacketFra's argument Bundle
 * into its same-named fields when ARouter injects the fragment, after fetching ARouter's
 * SerializationService; missing keys read as 0.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatRoomPacketFra$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatRoomPacketFra substitute = (ChatRoomPacketFra)target;
    substitute.type = substitute.getArguments().getInt("type");
    substitute.chatRoomId = substitute.getArguments().getLong("chatRoomId");
  }
}
