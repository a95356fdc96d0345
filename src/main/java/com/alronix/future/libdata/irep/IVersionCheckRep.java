/*
 * Fetches app version information as an AppVersionVO through a callback.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.AppVersionVO;

public interface IVersionCheckRep {
    void getAppVersion(RequestCallBack<AppVersionVO> callBack);
}
