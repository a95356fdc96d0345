/*
 * Represents one selectable group option with a numeric type, a title and a checked flag that the
 * list toggles.
 */
package com.alronix.future.entity;

/**
 * 可选的群类型(或加群方式)一项: 编号、名称和是否选中
 */
public class GroupTyeBean {
    /**
     * Kept only as set by the constructor; this class exposes no getter for it.
     */
    private int type;
    private String title;
    private boolean checked;

    public GroupTyeBean(int type, String title) {
        // New options start unchecked.
        this(type, title, false);
    }

    public GroupTyeBean(int type, String title, boolean checked) {
        this.type = type;
        this.title = title;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
