/*
 * Fills group futureservice with its single path, /futureservice/json, pointing to the PROVIDER
 * JsonServiceImpl. ARouter loads it when a path in this group is first resolved, having found it
 * through ARouter$$Root$$libcommon.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alronix.future.libcommon.base.JsonServiceImpl;

import java.util.Map;

/**
 * Group "futureservice", in the form ARouter's compiler writes (the libcommon module's routes were not committed). */
public class ARouter$$Group$$futureservice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // After the group come no parameter-type map, priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/futureservice/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/futureservice/json", "futureservice", null, -1, Integer.MIN_VALUE));
  }
}
