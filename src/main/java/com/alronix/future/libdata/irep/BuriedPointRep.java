/*
 * Reports an install event with an int source code and answers asynchronously through a Boolean
 * callback.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;

public interface BuriedPointRep {
    /**
     * 激活接口上报
     *
     * @param callBack
     */
    void install(int source, RequestCallBack<Boolean> callBack);
}
