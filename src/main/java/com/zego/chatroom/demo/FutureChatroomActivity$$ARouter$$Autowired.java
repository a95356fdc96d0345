/*
 * Copies route extras from a FutureChatroomActivity's launching Intent into its fields when
 * ARouter injects into it. roomId and isCreate pass their current values as defaults, so a missing
 * extra leaves them unchanged, while roomName and verify become null when absent.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FutureChatroomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FutureChatroomActivity substitute = (FutureChatroomActivity)target;
    substitute.roomId = substitute.getIntent().getLongExtra("roomId", substitute.roomId);
    substitute.name = substitute.getIntent().getStringExtra("roomName");
    substitute.verify = substitute.getIntent().getStringExtra("verify");
    substitute.isCreate = substitute.getIntent().getBooleanExtra("isCreate", substitute.isCreate);
  }
}
