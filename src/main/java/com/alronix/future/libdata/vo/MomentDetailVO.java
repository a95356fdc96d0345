/*
 * Holds the detail of one moment as read from a response: author fields, text, picture list,
 * publish time, the three counts and the viewer's like flag, plus two comment lists. Only the
 * comment count, like count and like flag have setters, so these are the only values the client
 * can change in place. Everything else stays as received. The nested CommentVO carries the same
 * kind of data for each comment, and its like count and like flag are likewise settable.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MomentDetailVO extends BaseVo implements MultiItemEntity {
    private long id;
    private int itemType;
    private long userId;
    private String nickname;
    private String originalNickname;
    private String faceUrl;
    private String content;
    private List<String> pictureUrls;
    private String publishTime;
    private int commentCount;
    private int likeCount;
    private int shareCount;
    private boolean like;
    /**
     * Two separate lists, hot comments and all comments. Nothing here initialises them, so each
     * stays null unless filled from the data.
     */
    private List<CommentVO> hotCommentList;
    private List<CommentVO> commentList;

    public long getId() {
        return id;
    }

    /**
     * MultiItemEntity hook: a multi-type list adapter uses this value to choose the row layout. It
     * is whatever itemType was read, and 0 if none was.
     */
    public int getItemType() {
        return itemType;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOriginalNickname() {
        return originalNickname;
    }

    public String getFaceUrl() {
        return faceUrl;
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

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public List<CommentVO> getHotCommentList() {
        return hotCommentList;
    }

    public List<CommentVO> getCommentList() {
        return commentList;
    }

    /**
     * Static nested, so instances exist without an outer MomentDetailVO; each one is an entry in
     * either comment list.
     */
    public static class CommentVO extends BaseVo {
        private long id;
        private long userId;
        private String nickname;
        private String faceUrl;
        private String content;
        private String commentTime;
        private int commentCount;
        private int likeCount;
        private boolean like;

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }
    }
}
