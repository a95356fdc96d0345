/*
 * Copies the "hasPermission" boolean from a CloudMusicListFra's argument Bundle into its
 * hasPlayPermission field when inject is called with that fragment.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CloudMusicListFra$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CloudMusicListFra substitute = (CloudMusicListFra)target;
    // The target must already have arguments set; a Bundle without this key gives false.
    substitute.hasPlayPermission = substitute.getArguments().getBoolean("hasPermission");
  }
}
