/*
 * Serializable pair of a room id and a room name, set by the constructor but left public and
 * mutable.
 */
package com.alronix.future.libdata.entity;

import java.io.Serializable;

public class RoomLoginBean implements Serializable {
    public long roomId;
    public String roomName;

    public RoomLoginBean(long roomId, String roomName) {
        this.roomId = roomId;
        this.roomName = roomName;
    }
}
