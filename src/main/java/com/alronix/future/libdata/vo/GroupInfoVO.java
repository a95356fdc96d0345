/*
 * A read-only group summary whose key is groupId rather than id as in GroupHomeVO and
 * GroupSearchVO.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class GroupInfoVO extends BaseVo {
    private long groupId;
    private String groupName;
    private String groupFaceUrl;
    private int groupType;
    private int roleType;
    private String introduction;

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupFaceUrl() {
        return groupFaceUrl;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getIntroduction() {
        return introduction;
    }
}
