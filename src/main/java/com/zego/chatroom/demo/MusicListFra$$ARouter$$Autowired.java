/*
 * Copies the hasPermission fragment argument into MusicListFra.hasPlayPermission when ARouter
 * injects into it; an absent key yields false, which makes row taps do nothing.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MusicListFra$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MusicListFra substitute = (MusicListFra)target;
    substitute.hasPlayPermission = substitute.getArguments().getBoolean("hasPermission");
  }
}
