/*
 * Callback contract with two events, one for a gift and one for a packet, each sent to a list of
 * room users.
 */
package com.zego.chatroom.demo.listener;

import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.libdata.vo.PacketVO;
import com.alronix.future.libdata.vo.RoomUserVO;

import java.util.List;

public interface RoomGiftSendListener {
    void onRoomGiftSend(GiftVO giftVO, List<RoomUserVO> userVOList);
    /**
     * 发送红包
     *
     * @param packetVO 红包
     */
    void onRoomPacketSend(PacketVO packetVO, List<RoomUserVO> userVOList);
}
