/*
 * Expresses the top-notice room as 1, 2 or 0 lines.
 */
package com.alronix.future.base;

/**
 * 顶部通知(悬浮在状态栏下)占位: 一条、两条或不占位
 */
public interface TopInterface {
    void showSingleSpace();

    void showDoubleSpace();

    void hideTopSpace();
}
