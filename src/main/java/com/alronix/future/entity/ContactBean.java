/*
 * Holds a contact name fixed at construction and a pinyin sort index that is set afterwards.
 */
package com.alronix.future.entity;

/**
 * 通讯录中的一个联系人: 名字和按其拼音首字母排序的索引
 */
public class ContactBean {
    private String target;
    /**
     * Null until setPyIndex is called.
     */
    private String pyIndex;

    public ContactBean(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }

    public String getPyIndex() {
        return pyIndex;
    }

    public void setPyIndex(String pyIndex) {
        this.pyIndex = pyIndex;
    }
}
