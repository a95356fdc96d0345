/*
 * Abstract RecyclerView adapter for the fans chat list that reads its FutureChatVO items from an
 * IFansChatProvider.
 */
package com.tencent.qcloud.uikit.api.chat;

import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.libdata.vo.FutureChatVO;

/**
 * 功能描述： 数据适配器
 */
public abstract class IFansChatAdapter extends RecyclerView.Adapter {

    public abstract void setDataSource(IFansChatProvider dataSource);

    /**
     * Items are FutureChatVO view objects, the same type the provider's list holds.
     */
    public abstract FutureChatVO getItem(int position);

    public abstract void notifyDataSetChanged(int position, int count);
}
