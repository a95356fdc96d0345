/*
 * A share card for a topic sent as an IM message: topic id, user id and name, topic author name,
 * title, text and picture. userId, userName and title have only setters in this class, so the
 * values read back here are the topic id, author name, content and picture.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class IMShareVO extends BaseVo {
    private long topicId;
    private long userId;
    private String userName;
    /**
     * The topic author's name, separate from userName.
     */
    private String topicUserName;
    private String title;
    private String content;
    private String picUrl;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTopicUserName() {
        return topicUserName;
    }

    public void setTopicUserName(String topicUserName) {
        this.topicUserName = topicUserName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
