/*
 * When ARouter injects a ChatRoomMembersFra, copies the roomId, hasRobot, type and position values
 * from its argument bundle into the matching fields.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatRoomMembersFra$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatRoomMembersFra substitute = (ChatRoomMembersFra)target;
    // Bundle getters return 0 or false for missing keys, so absent arguments leave zeros rather
    // than failing.
    substitute.mRoomId = substitute.getArguments().getLong("roomId");
    substitute.hasRobot = substitute.getArguments().getBoolean("hasRobot");
    substitute.type = substitute.getArguments().getInt("type");
    substitute.seatPosition = substitute.getArguments().getInt("position");
  }
}
