/*
 * Read-only room text message: sender id and name, text content and medal picture URL, with
 * getters only, so only reflective code fills it.
 */
package com.alronix.future.libdata.entity;

import com.alronix.future.libcommon.base.BaseVo;

public class RoomTextMsg extends BaseVo {
    private long userId;
    private String name;
    private String content;
    private String adornMedalPictureUrl;

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getAdornMedalPictureUrl() {
        return adornMedalPictureUrl;
    }
}
