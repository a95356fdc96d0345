/*
 * Fills ChatActivity's routed fields from its launching intent: "chatId" and "chatName" as
 * strings, and "isGroup" and "chatFrom" as booleans. Each boolean falls back to the field's
 * current value (false) when the extra is absent.
 */
package com.alronix.future.view.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatActivity substitute = (ChatActivity)target;
    substitute.chatId = substitute.getIntent().getStringExtra("chatId");
    substitute.ChatName = substitute.getIntent().getStringExtra("chatName");
    substitute.isGroup = substitute.getIntent().getBooleanExtra("isGroup", substitute.isGroup);
    substitute.isFromMimi = substitute.getIntent().getBooleanExtra("chatFrom", substitute.isFromMimi);
  }
}
