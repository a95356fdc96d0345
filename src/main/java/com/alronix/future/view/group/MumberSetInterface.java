/*
 * Callbacks for the member grid's add and delete cells, implemented by the group settings page.
 */
package com.alronix.future.view.group;

/**
 * 群成员格子里“添加”“删除”两格的点击。
 */
public interface MumberSetInterface {
    void onMemberAdd();

    void onMemberDel();
}
