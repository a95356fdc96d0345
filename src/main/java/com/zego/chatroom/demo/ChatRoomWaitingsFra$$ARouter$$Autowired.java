/*
 * Copies the long "roomId" and int "useAble" entries of a ChatRoomWaitingsFra's argument Bundle
 * into mRoomId and useAble when ARouter injects the sheet, after fetching ARouter's
 * SerializationService; missing keys read as 0.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatRoomWaitingsFra$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatRoomWaitingsFra substitute = (ChatRoomWaitingsFra)target;
    substitute.mRoomId = substitute.getArguments().getLong("roomId");
    substitute.useAble = substitute.getArguments().getInt("useAble");
  }
}
