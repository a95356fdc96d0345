/*
 * Read-only holder for one banner message, with getters but no setters or constructor, so its
 * fields are filled from outside its own code and each list getter hands back the stored list
 * itself.
 */
package com.zego.chatroom.demo.view.rollbanner;

import java.util.List;

/**
 * 滚动横幅的一条消息: content 里的 targetList 各段按 targetColors 着色(前两段可点, 回传 targetIds),
 * imgIdx 处插入 imgUrl 的图标
 */
public class RollBannerVO {
    private String content;
    /**
     * Stays 0 when nothing sets it.
     */
    private int imgIdx;
    private String imgUrl;
    private List<String> targetList;
    private List<String> targetColors;
    private List<String> targetIds;

    public String getContent() {
        return content;
    }

    public int getImgIdx() {
        return imgIdx;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getTargetList() {
        return targetList;
    }

    public List<String> getTargetColors() {
        return targetColors;
    }

    public List<String> getTargetIds() {
        return targetIds;
    }
}
