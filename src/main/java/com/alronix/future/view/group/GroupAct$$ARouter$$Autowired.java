/*
 * Fills a GroupAct's routed fields from its launching Intent after looking up the serialization
 * service; each field keeps its current value when the Intent lacks the matching extra.
 */
package com.alronix.future.view.group;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupAct substitute = (GroupAct)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.groupId = substitute.getIntent().getLongExtra("groupId", substitute.groupId);
    // fromType is declared as -1, so it stays -1 when the route carried no fromType extra, and
    // GroupAct then reads the "group" and "group_id" extras instead.
    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
  }
}
