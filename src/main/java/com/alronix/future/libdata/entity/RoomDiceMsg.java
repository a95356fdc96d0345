/*
 * Read-only room dice message: sender id, name, medal picture URL and faceName, filled only by
 * reflective code since there are no setters.
 */
package com.alronix.future.libdata.entity;

import com.alronix.future.libcommon.base.BaseVo;

public class RoomDiceMsg extends BaseVo {
    private long userId;
    private String name;
    private String adornMedalPictureUrl;
    private String faceName;

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAdornMedalPictureUrl() {
        return adornMedalPictureUrl;
    }

    public String getFaceName() {
        return faceName;
    }
}
