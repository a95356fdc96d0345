/*
 * Records one ranking type on the left list: its name and whether it is selected.
 */
package com.alronix.future.entity;

/**
 * 排行榜左侧的一种榜单: 名称和是否选中
 */
public class RangeType {
    private String name;
    /**
     * Starts false, so no type is selected until setCheck.
     */
    private boolean check;

    public RangeType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
