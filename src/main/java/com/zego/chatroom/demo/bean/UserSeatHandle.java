/*
 * Builds the entries of seat-operation menus. getHandleByOperation maps an operation code to a
 * display title and icon, and keeps the code in handle. The item type tells multi-type adapters
 * which layout to use.
 */
package com.zego.chatroom.demo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zego.chatroom.demo.R;

public class UserSeatHandle implements MultiItemEntity {

    /**
     * Item-type constants for the multi-item adapter; MENU has no initializer, so it is 0.
     */
    public static int POSI = 1;
    public static int MENU;

    /**
     * Starts as MENU, which is 0, unless setType changes it, for example to POSI.
     */
    private int type = MENU;
    public int handle;
    public int imgRes;
    public String title;

    public static UserSeatHandle getHandleByOperation(int operation) {
        UserSeatHandle userSeatHandle = new UserSeatHandle();
        userSeatHandle.handle = operation;
        // A code with no case leaves title null and imgRes 0, while handle still records the
        // operation.
        switch (operation) {
            //设为管理员
            case 8:
                userSeatHandle.title = "设置管理员";
                userSeatHandle.imgRes = R.mipmap.ic_seat_set_mg;
                break;
            //设为超管
            case 16:
                userSeatHandle.title = "设置超管";
                userSeatHandle.imgRes = R.mipmap.ic_set_vip;
                break;
            //取消管理员
            case 15:
            // Codes 15 and 21 both produce the same cancel-admin entry.
            case 21:
                userSeatHandle.title = "取消管理员";
                userSeatHandle.imgRes = R.mipmap.ic_cancel_mg;
                break;
            //取消禁言
            case 17:
                userSeatHandle.title = "取消禁言";
                userSeatHandle.imgRes = R.mipmap.ic_seat_cancel_mute;
                break;
            //踢出房间
            case 9:
                userSeatHandle.title = "踢出房间";
                userSeatHandle.imgRes = R.mipmap.ic_kick;
                break;
            //禁言
            case 5:
                userSeatHandle.title = "禁言";
                userSeatHandle.imgRes = R.mipmap.ic_seat_mute;
                break;
            //打招呼
            case 14:
                userSeatHandle.title = "打招呼";
                userSeatHandle.imgRes = R.mipmap.ic_seat_hi;
                break;
            case 12:
                userSeatHandle.title = "送礼物";
                userSeatHandle.imgRes = R.mipmap.ic_seat_gif;
                break;
            case 13:
                userSeatHandle.title = "查看资料";
                userSeatHandle.imgRes = R.mipmap.ic_seat_profile;
                break;
            case 22:
                userSeatHandle.title = "设为尊贵VIP";
                userSeatHandle.imgRes = R.mipmap.ic_seat_set_vip;
                break;
            // Setting and cancelling VIP, codes 22 and 23, share one icon and differ only by
            // title.
            case 23:
                userSeatHandle.title = "取消尊贵VIP";
                userSeatHandle.imgRes = R.mipmap.ic_seat_set_vip;
                break;
        }
        return userSeatHandle;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
