/*
 * Holds a red packet as read from a response: its id, an int type and the greeting text, all
 * read-only.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class RedPacketVO extends BaseVo {
    private long redPacketId;
    private int redPacketType;
    private String greeting;

    public long getRedPacketId() {
        return redPacketId;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public String getGreeting() {
        return greeting;
    }
}
