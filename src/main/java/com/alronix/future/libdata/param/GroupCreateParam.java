/*
 * Write-only request for creating a group: name, face URL, type, join option, introduction and
 * notification, with setters only.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class GroupCreateParam extends BaseVo {
    private String groupName;
    private String groupFaceUrl;
    /**
     * groupType and applyJoinOption are raw ints with no range check here; UIHelper.getShowType
     * names groupType values 0 to 3 and returns an empty string for any other value.
     */
    private int groupType;
    private int applyJoinOption;
    private String introduction;
    private String notification;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupFaceUrl(String groupFaceUrl) {
        this.groupFaceUrl = groupFaceUrl;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setApplyJoinOption(int applyJoinOption) {
        this.applyJoinOption = applyJoinOption;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }
}
