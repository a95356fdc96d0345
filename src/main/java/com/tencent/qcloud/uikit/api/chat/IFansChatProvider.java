/*
 * Contract for the data behind the fans chat list: it adds, deletes, updates and resets entries
 * and can be attached to an IFansChatAdapter.
 */
package com.tencent.qcloud.uikit.api.chat;

import com.alronix.future.libdata.persistent.FansChatMsg;
import com.alronix.future.libdata.vo.FutureChatVO;

import java.util.List;

/**
 * 功能描述： 数据提供器
 */
public interface IFansChatProvider {

    void addMessageInfo(FutureChatVO msgInfo, boolean isTop);

    boolean addMessageInfos(List<FutureChatVO> msgInfos, boolean isTop);

    /**
     * Delete and update take persisted FansChatMsg records, while add and reset take FutureChatVO
     * view objects.
     */
    boolean deleteMessageInfos(List<FansChatMsg> msgInfos);

    boolean updateMessageInfos(List<FansChatMsg> msgInfos);

    boolean resetMessageInfos(List<FutureChatVO> msgInfos);

    void attachAdapter(IFansChatAdapter adapter);

    List<FutureChatVO> getDataSource();

}
