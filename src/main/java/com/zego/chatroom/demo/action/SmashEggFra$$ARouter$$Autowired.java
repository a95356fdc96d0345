/*
 * Copies the "roomId" long from the target SmashEggFra's arguments bundle into its roomId field
 * when ARouter injects it. This happens in the fragment's onCreate, so the fragment must have
 * arguments by then.
 */
package com.zego.chatroom.demo.action;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmashEggFra$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmashEggFra substitute = (SmashEggFra)target;
    substitute.roomId = substitute.getArguments().getLong("roomId");
  }
}
