/*
 * Another user's homepage by String id, and an inform action on a user by long id, both via
 * callbacks.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.UserProfileVo;

public interface IUserProfileRep {
    void getFriendHomepage(String userId, RequestCallBack<UserProfileVo> callBack);
    void inform(long userId,RequestCallBack<Object> callBack);
}
