/*
 * Copies the "userId" long extra of UserInfoAct's launching intent into its routed userId field.
 * The field's current value is the default, so it stays unchanged when the extra is missing.
 */
package com.alronix.future.view.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoAct substitute = (UserInfoAct)target;
    // A missing extra keeps the field's prior value, which is 0 for a fresh activity.
    substitute.userId = substitute.getIntent().getLongExtra("userId", substitute.userId);
  }
}
