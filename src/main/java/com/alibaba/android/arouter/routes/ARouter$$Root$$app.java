/*
 * Maps group app to ARouter$$Group$$app, whose loadInto supplies the paths starting with /app/,
 * such as /app/login/activity used by FutureBusinessAct.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of group "app", in the form ARouter's compiler writes (the app module's Root was not committed). */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
  }
}
