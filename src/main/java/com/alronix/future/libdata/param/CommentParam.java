/*
 * Write-only request for a comment on a topic: topicId and content, set through setters only.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class CommentParam extends BaseVo {
    private long topicId;
    private String content;

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
