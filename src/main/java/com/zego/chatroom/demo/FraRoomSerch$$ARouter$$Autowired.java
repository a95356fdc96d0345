/*
 * Copies the fragment argument "searchKey" into FraRoomSerch.searchContent via
 * getArguments().getString, so a missing key leaves it null and initView passes that null on to
 * the view model.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FraRoomSerch$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FraRoomSerch t = (FraRoomSerch)target;
    t.searchContent = t.getArguments().getString("searchKey");
  }
}
