package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;

/**
 * Follow and unfollow mirror each other, both keyed by the friend's long id.
 */
public interface ICareRep {
    /**
     * 关注好友
     *
     * @param friendId
     * @param callBack
     */
    void attention(long friendId, RequestCallBack<Boolean> callBack);

    /**
     * 取消关注
     *
     * @param friendId
     * @param callBack
     */
    void cancelAttention(long friendId, RequestCallBack<Boolean> callBack);
}
