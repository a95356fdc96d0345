/*
 * Holds the image resource, text and retry-button text for one status view; values are fixed at
 * construction, and the no-arg constructor leaves 0 and null, which by the class rule means show
 * nothing.
 */
package com.alronix.future.libcommon.widget.statusview;

/**
 * 状态视图的图片、文字和重试按钮文字(0 或空表示不显示)
 */
public class StatusInfo {
    private int drawableResId;
    private String content;
    private String retryText;

    public StatusInfo() {
    }

    public StatusInfo(int drawableResId, String content, String retryText) {
        this.drawableResId = drawableResId;
        this.content = content;
        this.retryText = retryText;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public String getContent() {
        return content;
    }

    public String getRetryText() {
        return retryText;
    }
}
