/*
 * Mutable snapshot of one room with plain getters and setters; the booleans are false and
 * seatIndex is 0 until set.
 */
package com.alronix.future.libdata.entity;

import com.alronix.future.libcommon.base.BaseVo;

/**
 * The voice room the user is in, kept as JSON under "room_cache" so a restart can rejoin or leave it.
 */
public class RoomLiveCache extends BaseVo {
    /**
     * roomId is numeric while roomNumber is a separate String; both are kept and neither is
     * derived from the other.
     */
    private long roomId;
    private String roomNumber;
    private String title;
    private String cover;
    /**
     * seatIndex is 0 until setSeatIndex runs, so a 0 alone does not show whether a seat was set.
     */
    private int seatIndex;
    private boolean useAble;
    private boolean out;
    /**
     * userId has a setter but no getter, so it cannot be read back through this class.
     */
    private String userId;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public boolean isUseAble() {
        return useAble;
    }

    public void setUseAble(boolean useAble) {
        this.useAble = useAble;
    }

    public boolean isOut() {
        return out;
    }

    public void setOut(boolean out) {
        this.out = out;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
