// Stand-in for ShareInstall (not served): receives the parameters an app was woken up with.
package com.sh.sdk.shareinstall.listener;

public interface AppGetWakeUpListener {
    void onGetWakeUpFinish(String data);
}
