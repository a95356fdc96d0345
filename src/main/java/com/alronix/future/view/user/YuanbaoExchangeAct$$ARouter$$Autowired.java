/*
 * Reads the "type" extra from the launching intent into the exchange screen's exchangeType field,
 * which decides which balance the screen converts.
 */
package com.alronix.future.view.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YuanbaoExchangeAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YuanbaoExchangeAct substitute = (YuanbaoExchangeAct)target;
    // If the intent has no "type" extra, the field's current value is kept; with no earlier
    // assignment that is 0, which selects the income exchange.
    substitute.exchangeType = substitute.getIntent().getIntExtra("type", substitute.exchangeType);
  }
}
