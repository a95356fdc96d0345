/*
 * Callback reporting an operation chosen for a seat at a list position.
 */
package com.zego.chatroom.demo.listener;

import com.alronix.future.libdata.vo.ChatroomSeatInfo;

public interface OnOperationItemClickListener {

    public void onOperationItemClick(int position, int operation, ChatroomSeatInfo seatInfo);

}
