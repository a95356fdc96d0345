/*
 * Stores a notice about activity on the user's moments as a Room row: who acted and when, the kind
 * of operation, the topic and its owner, and whether the notice has been read. Every field has a
 * getter and a setter so Room can read and write each column. As a MultiItemEntity it also feeds a
 * multi-type list, and its row type comes straight from operateType.
 */
package com.alronix.future.libdata.vo;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.alronix.future.libcommon.base.BaseVo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A like or comment on the user's moments, kept in Room's moment_notice table.
 */
@Entity(tableName = "moment_notice")
public class MyMomentsNoticeVO extends BaseVo implements MultiItemEntity {
    @PrimaryKey
    private long id;
    private String content;
    private String faceUrl;
    /**
     * The accessors drop the is prefix: they are isIncludePicture and setIncludePicture.
     */
    private boolean isIncludePicture;
    /**
     * The only read state here. setRead changes it in memory, and the change reaches the table
     * only when the row is written again.
     */
    private boolean isRead;
    private String nickname;
    private long operateTime;
    /**
     * Doubles as the list row type through getItemType, so any change to its values also changes
     * the row type.
     */
    private int operateType;
    private long originalTopicId;
    private String pictureUrl;
    private long topicId;
    private int topicType;
    private long topicUserId;
    private long userId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public boolean isIncludePicture() {
        return isIncludePicture;
    }

    public void setIncludePicture(boolean isIncludePicture) {
        this.isIncludePicture = isIncludePicture;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public long getOriginalTopicId() {
        return originalTopicId;
    }

    public void setOriginalTopicId(long originalTopicId) {
        this.originalTopicId = originalTopicId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public long getTopicUserId() {
        return topicUserId;
    }

    public void setTopicUserId(long topicUserId) {
        this.topicUserId = topicUserId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /** The notice's row type: its operateType, 1 a like and 2 a comment. */
    @Override
    public int getItemType() {
        return operateType;
    }
}
