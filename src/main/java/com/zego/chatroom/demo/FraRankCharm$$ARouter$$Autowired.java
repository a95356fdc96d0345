/*
 * Copies the "roomId" long from a FraRankCharm's argument Bundle into its roomId field when inject
 * is called with that fragment.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FraRankCharm$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FraRankCharm substitute = (FraRankCharm)target;
    // A Bundle without this key gives 0.
    substitute.roomId = substitute.getArguments().getLong("roomId");
  }
}
