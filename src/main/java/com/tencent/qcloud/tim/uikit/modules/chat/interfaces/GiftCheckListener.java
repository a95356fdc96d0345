/*
 * Callbacks for sending a gift with a count, and for packet taps.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import com.alronix.future.libdata.vo.GiftVO;

public interface GiftCheckListener {
    void onGiftSend(GiftVO giftVO, String num);
    void onPacketClick();
}
