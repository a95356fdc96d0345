/*
 * Read-only room glory message with nickname, head, charm level and influence level; both levels
 * are ints that stay 0 when not filled.
 */
package com.alronix.future.libdata.entity;

import com.alronix.future.libcommon.base.BaseVo;

public class RoomGloryMsg extends BaseVo {
    private String nickName;
    private String head;
    private int charmLevel;
    private int influenceLevel;

    public String getNickName() {
        return nickName;
    }

    public String getHead() {
        return head;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getInfluenceLevel() {
        return influenceLevel;
    }
}
