/*
 * A top-level comment with author, text, counters, the caller's like state and its list of
 * replies. Only the like flag and the like count can change after loading, in the outer class and
 * in each reply, so the UI can reflect a like or unlike without reloading.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class CommentDetailVO extends BaseVo {
    private long id;
    private long userId;
    private String nickname;
    private String faceUrl;
    private String content;
    private String commentTime;
    private int commentCount;
    private int likeCount;
    private boolean like;
    /**
     * Replies are held in the same object, and commentCount is a separate server value that is not
     * kept in step with this list's size.
     */
    private List<SecondCommentListBean> secondCommentList;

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

    /**
     * Nothing ties this to setLike. A caller toggling a like must update both, for example like
     * true with likeCount from 5 to 6.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    /**
     * Returns the held list itself, so changes to it change this object.
     */
    public List<SecondCommentListBean> getSecondCommentList() {
        return secondCommentList;
    }

    /**
     * A reply. toNickname names the user being replied to, and type is an int code read as given.
     */
    public static class SecondCommentListBean extends BaseVo {
        private long id;
        private long userId;
        private String nickname;
        private String faceUrl;
        private String toNickname;
        private String content;
        private String commentTime;
        private int type;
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

        public String getToNickname() {
            return toNickname;
        }

        public String getContent() {
            return content;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public int getType() {
            return type;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * Same rule as the outer class: the count and the flag are updated separately.
         */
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
