/*
 * Room system message; content and the three target lists have setters, while the image and medal
 * fields are read-only.
 */
package com.alronix.future.libdata.entity;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class RoomSysMsg extends BaseVo {
    private String content;
    /**
     * The three target lists are independent fields; nothing here keeps their lengths equal, so
     * code that indexes one by another's position must check sizes.
     */
    private List<String> targetList;
    private List<Long> targetIds;
    private List<String> targetColors;
    private int imgIdx;
    private String imgUrl;
    private String adornMedalPictureUrl;
    private String recipientAdornMedalPictureUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getTargetList() {
        // Returns the stored list itself, and setTargetList keeps the caller's reference, so
        // changes on either side show up in this message.
        return targetList;
    }

    public void setTargetList(List<String> targetList) {
        this.targetList = targetList;
    }

    public List<Long> getTargetIds() {
        return targetIds;
    }

    public void setTargetIds(List<Long> targetIds) {
        this.targetIds = targetIds;
    }

    public List<String> getTargetColors() {
        return targetColors;
    }

    public void setTargetColors(List<String> targetColors) {
        this.targetColors = targetColors;
    }

    public int getImgIdx() {
        return imgIdx;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAdornMedalPictureUrl() {
        return adornMedalPictureUrl;
    }

    public String getRecipientAdornMedalPictureUrl() {
        return recipientAdornMedalPictureUrl;
    }
}
