/*
 * Copies launch extras into a MusicMagAct. inject casts the target and reads the intent's
 * "hasPermission", "musicName" and "roomId" extras into the matching fields. The boolean and long
 * fall back to the fields' current values when an extra is missing, while a missing musicName
 * becomes null.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MusicMagAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MusicMagAct substitute = (MusicMagAct)target;
    substitute.hasPlayPermission = substitute.getIntent().getBooleanExtra("hasPermission", substitute.hasPlayPermission);
    substitute.musicName = substitute.getIntent().getStringExtra("musicName");
    substitute.roomId = substitute.getIntent().getLongExtra("roomId", substitute.roomId);
  }
}
