/*
 * Points group gift at ARouter$$Group$$gift, so /gift/send resolves only after ARouterSteps
 * registers this Root.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of the chat UI module's groups, in the form ARouter's compiler writes. */
public class ARouter$$Root$$tuikit implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("gift", ARouter$$Group$$gift.class);
  }
}
