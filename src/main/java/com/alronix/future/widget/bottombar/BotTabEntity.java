/*
 * A plain holder for one bottom-bar item: its label and two drawable resource ids, which
 * BottomBarLayout reads to swap icons when the selection changes.
 */
package com.alronix.future.widget.bottombar;

/**
 * 底部栏的一项: 文字和未选中、选中时的图标
 */
public class BotTabEntity {
    private String text;
    private int normalIconId;
    private int selectIconId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getNormalIconId() {
        return normalIconId;
    }

    public void setNormalIconId(int normalIconId) {
        this.normalIconId = normalIconId;
    }

    public int getSelectIconId() {
        return selectIconId;
    }

    public void setSelectIconId(int selectIconId) {
        this.selectIconId = selectIconId;
    }
}
