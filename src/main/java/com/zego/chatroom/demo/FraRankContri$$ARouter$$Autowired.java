/*
 * Fills FraRankContri's fields from its fragment arguments. The long "roomId" and the int "type"
 * are read from getArguments() and assigned directly, so an absent key leaves the Bundle default
 * of zero.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FraRankContri$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FraRankContri t = (FraRankContri)target;
    t.roomId = t.getArguments().getLong("roomId");
    t.type = t.getArguments().getInt("type");
  }
}
