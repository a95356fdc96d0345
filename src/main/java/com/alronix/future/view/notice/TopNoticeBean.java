/*
 * Holds a single int type, exposed read-only through getType.
 */
package com.alronix.future.view.notice;

/**
 * 顶部通知的一条数据, NoticeHelper 读它的类型
 */
public class TopNoticeBean {
    private int type;

    public int getType() {
        return type;
    }
}
