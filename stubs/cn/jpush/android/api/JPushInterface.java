// Stand-in for JPush (not served): the push service can't be had, so init and setAlias do nothing.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    /**
     * Does nothing here, unlike JPush's init, which starts its push service.
     */
    public static void init(Context context) {
    }

    /** The sequence would come back in JPush's alias callback, which never comes here. */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
