/*
 * Holds a room's ID and name plus its anchor's ID name and nickname.
 */
package com.zego.chatroom.demo.bean;

public class ChatroomInfo {

    public String room_id;

    public String room_name;

    public String anchor_id_name;

    public String anchor_nick_name;

}
