/*
 * Copies the fragment's int arguments "checkType" and "choose" into its check and type fields.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatRoomBgChooseFra$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatRoomBgChooseFra substitute = (ChatRoomBgChooseFra)target;
    // The fragment has to be created with an arguments Bundle; an absent key reads as 0.
    substitute.check = substitute.getArguments().getInt("checkType");
    substitute.type = substitute.getArguments().getInt("choose");
  }
}
