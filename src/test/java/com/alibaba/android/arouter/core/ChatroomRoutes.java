package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

/**
 * The "chatroom" routes a voice-room test navigates, until the build registers the chatroom route group
 * (ARouter$$Group$$chatroom stays out of the build while other areas' screens are missing); routes already known stay.
 */
public class ChatroomRoutes {
    public static void add(Object... pathsAndClasses) {
        for (int i = 0; i < pathsAndClasses.length; i += 2) {
            String path = (String) pathsAndClasses[i];
            Class<?> type = (Class<?>) pathsAndClasses[i + 1];
            RouteType kind = android.app.Activity.class.isAssignableFrom(type) ? RouteType.ACTIVITY
                    : androidx.fragment.app.Fragment.class.isAssignableFrom(type) ? RouteType.FRAGMENT : RouteType.PROVIDER;
            Warehouse.routes.putIfAbsent(path, RouteMeta.build(kind, type, path, "chatroom", null, -1, Integer.MIN_VALUE));
        }
    }
}
