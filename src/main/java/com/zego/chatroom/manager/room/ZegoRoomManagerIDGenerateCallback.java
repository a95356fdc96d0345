/*
 * Callback that returns a live ID string built for a given user.
 */
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ZegoUser;

public interface ZegoRoomManagerIDGenerateCallback {

    String genLiveIDWithUser(ZegoUser user);

}
