/*
 * Registers JsonServiceImpl under the SerializationService interface name, so a lookup by that
 * interface finds the same RouteMeta as the /futureservice/json route. ARouterSteps registers this
 * class because its name matches the Providers pattern.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alronix.future.libcommon.base.JsonServiceImpl;

import java.util.Map;

/**
 * Providers of the libcommon module, in the form ARouter's compiler writes. */
public class ARouter$$Providers$$libcommon implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/futureservice/json", "futureservice", null, -1, Integer.MIN_VALUE));
  }
}
