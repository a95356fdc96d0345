/*
 * Copies the "hasPermission" boolean from a CloudMusicSearchListFra's argument Bundle into its
 * hasPlayPermission field when inject is called with that fragment.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CloudMusicSearchListFra$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CloudMusicSearchListFra substitute = (CloudMusicSearchListFra)target;
    // The target must already have arguments set; a Bundle without this key gives false.
    substitute.hasPlayPermission = substitute.getArguments().getBoolean("hasPermission");
  }
}
