/*
 * Remote password change taking the new password and its repetition, reporting a Boolean through a
 * callback.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;

public interface IPwdModifyRep {
    void modifyPwd(String newPwd,String repeat,RequestCallBack<Boolean> callBack);
}
