/*
 * A process-wide singleton list of live activities, filled and emptied by BaseActivity's
 * lifecycle. It has no locking, so calls from several threads are not coordinated.
 */
package com.alronix.future.libcommon.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已创建未销毁的 activity 栈(BaseActivity 创建时入栈，销毁时出栈)
 */
public class AppActivityManager {
    private static final AppActivityManager INSTANCE = new AppActivityManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /*栈中是否有该类的 activity*/
    public boolean isActivityInStack(Class<?> cls) {
        for (Activity activity : mActivities) {
            // Requires an exact class match, so an instance of a subclass does not count as the
            // given class.
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /*关闭全部 activity*/
    public void killAllActivity() {
        // Iterates over a copy so that removals triggered while finishing cannot disturb the loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // The list is emptied at once, so later onDestroy calls to removeActivity find nothing and
        // do nothing.
        mActivities.clear();
    }
}
