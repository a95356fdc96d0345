/*
 * Copies the searchKey fragment argument into FraUserSearch.serachContent when ARouter injects
 * into a FraUserSearch; the target must be of that type and have arguments, and an absent key
 * leaves the field null.
 */
package com.zego.chatroom.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FraUserSearch$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FraUserSearch substitute = (FraUserSearch)target;
    substitute.serachContent = substitute.getArguments().getString("searchKey");
  }
}
