/*
 * Fills group gift with /gift/send. It is found through ARouter$$Root$$tuikit.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.GiftSendFra;

import java.util.Map;

/**
 * Group "gift", in the form ARouter's compiler writes (the chat UI module's routes were not committed). */
public class ARouter$$Group$$gift implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As a FRAGMENT route, navigation returns a new GiftSendFra instance instead of starting an
    // activity. The androidx Fragment mapping in ARouterSteps lets that instance receive its
    // arguments.
    atlas.put("/gift/send", RouteMeta.build(RouteType.FRAGMENT, GiftSendFra.class, "/gift/send", "gift", null, -1, Integer.MIN_VALUE));
  }
}
