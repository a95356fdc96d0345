/*
 * Carries a ranking type and a room id into a request, and exposes only setters.
 */
package com.braletor.minichat.vm;

import com.alronix.future.libcommon.base.BaseVo;

/**
 * rankingList/queryByType 的请求体: 榜单类型, 和房间(为空时是总榜)
 */
public class RankingChildParams extends BaseVo {
    private int type;
    private String chatRoomId;

    public void setType(int type) {
        this.type = type;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }
}
