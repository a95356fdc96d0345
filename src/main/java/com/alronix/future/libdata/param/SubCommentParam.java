/*
 * Write-only reply to a comment: the parent commentId and the reply content, set through setters.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class SubCommentParam extends BaseVo {
    private long commentId;
    private String content;

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
