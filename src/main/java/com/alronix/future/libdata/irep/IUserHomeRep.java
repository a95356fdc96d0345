/*
 * User home page data, an agree action and the caller's own unread count, each returned through a
 * RequestCallBack.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.UserHomeVO;

public interface IUserHomeRep {
    void getUserHome(RequestCallBack<UserHomeVO> callBack);
    void agree(RequestCallBack<Boolean> callBack);
    void getOwnUnreadCount(RequestCallBack<Integer> callBack);
}
