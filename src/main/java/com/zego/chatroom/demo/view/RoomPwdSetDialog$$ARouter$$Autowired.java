/*
 * Injector that ARouter runs for RoomPwdSetDialog. It copies the "pwd" string from the fragment's
 * arguments into the dialog's pwd field, so getArguments must be non-null.
 */
package com.zego.chatroom.demo.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomPwdSetDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomPwdSetDialog substitute = (RoomPwdSetDialog)target;
    substitute.pwd = substitute.getArguments().getString("pwd");
  }
}
