/*
 * Callback contract that delivers a face value with its level.
 */
package com.zego.chatroom.demo.listener;

public interface GetLevelInterface {
    void getLevel(int face, int level);
}
