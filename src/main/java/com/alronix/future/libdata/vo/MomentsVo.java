/*
 * Holds one entry of a moments feed: topic id, publish type, author fields, text, pictures,
 * publish time plus a separate month and date, the three counts and the viewer's like flag. The
 * counts, like flag and position have setters and can change after loading; the rest is read-only.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MomentsVo extends BaseVo implements MultiItemEntity {
    private long topicId;
    private int itemType;
    private int publishType;
    private String nickname;
    private String faceUrl;
    private String adornMedalPictureUrl;
    private int gender;
    private String content;
    private List<String> pictureUrls;
    private String publishTime;
    private int month;
    private int date;
    private int commentCount;
    private int likeCount;
    private int shareCount;
    private boolean like;
    private int position;

    public long getTopicId() {
        return topicId;
    }

    /**
     * Row type for a multi-type list adapter through MultiItemEntity, taken as read.
     */
    public int getItemType() {
        return itemType;
    }

    public int getPublishType() {
        return publishType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getAdornMedalPictureUrl() {
        return adornMedalPictureUrl;
    }

    public int getGender() {
        return gender;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getMonth() {
        return month;
    }

    public int getDate() {
        return date;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    /**
     * Returns a position set from outside; nothing here keeps it in step with where the item
     * actually sits in a list.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
