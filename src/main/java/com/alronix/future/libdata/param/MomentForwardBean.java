/*
 * Holds a repost of a moment: the new text, whether comments are forbidden and the int id of the
 * original topic, all behind plain accessors.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class MomentForwardBean extends BaseVo {
    /**
     * content : string
     * isForbidComment : true
     * originalTopicId : 0
     */

    private String content;
    /**
     * Defaults to false, so comments stay allowed unless the setter is called with true.
     */
    private boolean isForbidComment;
    private int originalTopicId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The getter puts the is prefix in front of the field name, which gives isIsForbidComment.
     */
    public boolean isIsForbidComment() {
        return isForbidComment;
    }

    public void setIsForbidComment(boolean isForbidComment) {
        this.isForbidComment = isForbidComment;
    }

    public int getOriginalTopicId() {
        return originalTopicId;
    }

    public void setOriginalTopicId(int originalTopicId) {
        this.originalTopicId = originalTopicId;
    }
}
