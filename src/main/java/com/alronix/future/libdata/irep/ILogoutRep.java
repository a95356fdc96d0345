/*
 * Single remote logout call whose Boolean outcome is delivered through a RequestCallBack.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;

public interface ILogoutRep {
    void logout(RequestCallBack<Boolean> callBack);
}
