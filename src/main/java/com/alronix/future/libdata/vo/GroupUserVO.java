/*
 * A group member row. id and userId are separate values; groupNickname sits beside the profile
 * nickname. roleType and the selection flag can change locally.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class GroupUserVO extends BaseVo {
    private long id;
    private long userId;
    private String nickname;
    private String groupNickname;
    private String faceUrl;
    private String adornMedalPictureUrl;
    private int roleType;
    private boolean checked;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGroupNickname() {
        return groupNickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getAdornMedalPictureUrl() {
        return adornMedalPictureUrl;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Flips selection for member pickers. setChecked sets it outright.
     */
    public void toggle() {
        checked = !checked;
    }
}
