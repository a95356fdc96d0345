/*
 * Carries one seat's sound level, charm value and type as public fields.
 */
package com.zego.chatroom.demo.bean;

public class SeatPartUpdateInfo {

    public float soundLevel;
    public int  charm;
    public int  type;

}
