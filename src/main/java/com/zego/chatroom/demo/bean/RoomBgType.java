/*
 * Describes one room background option by a fixed index key and a title, plus a checked flag that
 * is the only field callers can change after construction.
 */
package com.zego.chatroom.demo.bean;

/**
 * 房间背景模板：序号(即背景的key)、名称、是否选中
 */
public class RoomBgType {
    private int index;
    private String title;
    private boolean check;

    public RoomBgType(int index, String title) {
        // Entries built this way start unchecked.
        this(index, title, false);
    }

    public RoomBgType(int index, String title, boolean check) {
        this.index = index;
        this.title = title;
        this.check = check;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
