/*
 * Holds the result of a like action as read from a response: an int status and the resulting like
 * count, both read-only.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class LikeResultVO extends BaseVo {
    private int status;
    private int likeCount;

    public int getStatus() {
        return status;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
