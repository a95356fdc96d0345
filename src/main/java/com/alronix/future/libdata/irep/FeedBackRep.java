/*
 * Submits free-text feedback content and reports the outcome asynchronously through a Boolean
 * RequestCallBack.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;

public interface FeedBackRep {
    /**
     * 添加意见反馈
     *
     * @param content
     * @param callBack
     */
    void addFeedBack(String content, RequestCallBack<Boolean> callBack);
}
