// Stand-in for JPush (not served): the push service can't be had, so init does nothing.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void init(Context context) {
    }
}
