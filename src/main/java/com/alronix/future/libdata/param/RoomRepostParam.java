/*
 * Write-only report about a room: chatRoomId, an int type and a free-text reason.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class RoomRepostParam extends BaseVo {
    private long chatRoomId;
    private int type;
    private String reason;

    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
