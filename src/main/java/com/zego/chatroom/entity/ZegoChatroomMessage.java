/*
 * Wraps a room message received from the live-room SDK into the chatroom's own message type,
 * copying its sender, ID, content and type.
 */
package com.zego.chatroom.entity;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;

public class ZegoChatroomMessage {

    //用户信息
    public ZegoChatroomUser mFromUser;

    //消息ID
    public String mMessageID;

    //消息内容
    public String mContent;
    //消息类型
    public int mType;

    /**
     * Builds a new ZegoChatroomUser from the sender's ID and name fields, then copies the
     * remaining fields one to one without transforming any value.
     */
    public static ZegoChatroomMessage initWithZegoRoomMessage(ZegoBigRoomMessage message){
        ZegoChatroomMessage zegoRoomMessage = new ZegoChatroomMessage();
        ZegoChatroomUser zegoChatroomUser = new ZegoChatroomUser();
        zegoChatroomUser.userID = message.fromUserID;
        zegoChatroomUser.userName = message.fromUserName;
        zegoRoomMessage.mFromUser = zegoChatroomUser;
        zegoRoomMessage.mMessageID = message.messageID;
        zegoRoomMessage.mContent = message.content;
        zegoRoomMessage.mType = message.messageType;
        return zegoRoomMessage;
    }

    @Override
    public String toString() {
        return "ZegoChatroomMessage{" +
                "mFromUser=" + mFromUser +
                ", mMessageID=" + mMessageID +
                ", mContent='" + mContent + '\'' +
                ", mType=" + mType +
                '}';
    }
}
