/*
 * Holds the in-memory list of fans chat items and tells an optional adapter what changed. Each
 * mutator edits dataSource first and then calls updateAdapter with a change-type code and a count
 * or index, so the adapter always sees the list in its new state. With no adapter attached, the
 * list still changes but nothing is notified.
 */
package com.tencent.qcloud.uikit.business.chat.c2c.model;

import com.alronix.future.libdata.persistent.FansChatMsg;
import com.alronix.future.libdata.vo.FutureChatVO;
import com.tencent.qcloud.uikit.api.chat.IFansChatAdapter;
import com.tencent.qcloud.uikit.api.chat.IFansChatProvider;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面数据源提供者
 */
public class C2CFansChatProvider implements IFansChatProvider {

    /**
     * resetMessageInfos swaps this reference, so a list fetched earlier through getDataSource can
     * go stale.
     */
    private List<FutureChatVO> dataSource = new ArrayList<>();

    private IFansChatAdapter adapter;

    @Override
    public List<FutureChatVO> getDataSource() {
        return dataSource;
    }

    @Override
    public boolean addMessageInfos(List<FutureChatVO> messages, boolean front) {
        boolean success = false;
        // Front items are inserted from index 0 in their given order. The adapter is notified even
        // when nothing was added; an empty batch reports a count of 0. A null list throws
        // NullPointerException from addAll.
        if (front) {
            success = dataSource.addAll(0,messages);
            updateAdapter(2, messages.size());
        } else {
            success = dataSource.addAll(messages);
            updateAdapter(3, messages.size());
        }
        return success;
    }

    @Override
    public void addMessageInfo(FutureChatVO messageInfo, boolean addToChatList) {
        // When true, the item goes to the head of the list under the same code that front batches
        // use; otherwise it is appended.
        if (addToChatList) {
            dataSource.add(0, messageInfo);
            updateAdapter(2, 1);
        } else {
            dataSource.add(messageInfo);
            updateAdapter(3, 1);
        }
    }

    @Override
    public boolean deleteMessageInfos(List<FansChatMsg> messages) {
        return false;
    }

    @Override
    public boolean resetMessageInfos(List<FutureChatVO> messages) {
        // The provider keeps the caller's list itself, not a copy, so later edits the caller makes
        // show up here without any adapter notice.
        dataSource = messages;
        updateAdapter(0, dataSource.size());
        return true;
    }

    @Override
    public boolean updateMessageInfos(List<FansChatMsg> messages) {
        return false;
    }

    public void updatePosition(int i) {
        // The index is passed where other calls pass a count.
        updateAdapter(4, i);
    }

    /**
     * 删除单条消息信息
     * 根据 i 索引
     *
     * @param i 消息索引
     */
    public void remove(int i) {
        dataSource.remove(i);
        // Here too the second argument is the removed index, not a count.
        updateAdapter(5, i);
    }

    /**
     * 清空所有消息
     */
    public void clear() {
        dataSource.clear();
        updateAdapter(1, 0);

    }

    // changeType 为适配器的刷新类型
    private void updateAdapter(int changeType, int changeCount) {
        if (adapter != null) {
            adapter.notifyDataSetChanged(changeType, changeCount);
        }
    }

    public IFansChatAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void attachAdapter(IFansChatAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean checkExist(MessageInfo messageInfo) {
        return false;
    }

}
