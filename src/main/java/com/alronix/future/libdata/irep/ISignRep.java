/*
 * A single call, sing, reporting a Boolean outcome through a RequestCallBack.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;

public interface ISignRep {
    void sing(RequestCallBack<Boolean> callBack);
}
