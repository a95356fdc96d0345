/*
 * Friendship and blacklist operations on another user; each call reports its outcome as a Boolean
 * through a RequestCallBack instead of returning it.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;

public interface IFriendshipRep {
    void delete(long userId, RequestCallBack<Boolean> callBack);

    void add(long userId, String Msg, RequestCallBack<Boolean> callBack);

    void blackListAdd(long userId, RequestCallBack<Boolean> callBack);

    void blackListDelete(long userId, RequestCallBack<Boolean> callBack);

    void update(String userId, String Msg, RequestCallBack<Boolean> callBack);
}
