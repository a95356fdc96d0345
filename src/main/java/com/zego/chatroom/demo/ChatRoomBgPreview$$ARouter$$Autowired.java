/*
 * Copies the fragment's "bgType" string argument and "chooseType" int argument into the matching
 * fields.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatRoomBgPreview$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatRoomBgPreview substitute = (ChatRoomBgPreview)target;
    // The arguments Bundle has to be present; a missing "bgType" leaves null, a missing
    // "chooseType" leaves 0.
    substitute.bgType = substitute.getArguments().getString("bgType");
    substitute.chooseType = substitute.getArguments().getInt("chooseType");
  }
}
