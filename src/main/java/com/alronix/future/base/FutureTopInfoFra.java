/*
 * Lets a home tab fragment reserve 0, 1 or 2 lines for the global top notices in its TopSpaceView;
 * the hosting page calls these methods.
 */
package com.alronix.future.base;

import com.alronix.future.widget.TopSpaceView;

/**
 * 首页各栏: 为全局顶部通知留白(由所在的首页按通知条数调用)
 */
public abstract class FutureTopInfoFra extends BaseStatusFra implements TopInterface {

    public abstract TopSpaceView getTopSpaceView();

    @Override
    public void showSingleSpace() {
        setTopLines(1);
    }

    @Override
    public void showDoubleSpace() {
        setTopLines(2);
    }

    @Override
    public void hideTopSpace() {
        setTopLines(0);
    }

    private void setTopLines(int lines) {
        // A null spacer leaves the tab unchanged.
        if (getTopSpaceView() != null) {
            getTopSpaceView().setLines(lines);
        }
    }
}
