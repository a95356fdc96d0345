/*
 * Holds a new moment to publish: the text, a flag that bans comments and a list of picture URLs,
 * all set and read with no validation.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class MomentPublishBean extends BaseVo {
    /**
     * content : 内容
     * isForbidComment : true
     * pictureUrls : ["string"]
     */

    private String content;
    private boolean isForbidComment;
    private List<String> pictureUrls;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isIsForbidComment() {
        return isForbidComment;
    }

    public void setIsForbidComment(boolean isForbidComment) {
        this.isForbidComment = isForbidComment;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    /**
     * Keeps the caller's list by reference, so edits made to that list after this call still
     * change what this object holds; null stays null.
     */
    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }
}
