/*
 * Callbacks the fans chat adapter fires for avatar taps and for the thanks and return-gift buttons
 * on received gifts.
 */
package com.tencent.qcloud.uikit.business.chat.view.widget;

import android.view.View;

import com.alronix.future.libdata.vo.FutureChatVO;

public interface FansChatListEvent {
    void onUserIconClick(View view, int position, FutureChatVO message);

    void onTanksClick(View itemView, int position, FutureChatVO message);
    void onRebackClick(View itemView, int position, FutureChatVO message);
}
