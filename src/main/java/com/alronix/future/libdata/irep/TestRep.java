/*
 * A single addtestRep call taking a version string and reporting a Boolean via callback.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;

public interface TestRep {
    void addtestRep(String version, RequestCallBack<Boolean> callBack);
}
