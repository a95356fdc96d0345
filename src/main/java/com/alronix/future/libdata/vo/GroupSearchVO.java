/*
 * A read-only search hit for a group with name, face, type code and member count.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class GroupSearchVO extends BaseVo {
    private long id;
    private String groupName;
    private String groupFaceUrl;
    private int groupType;
    private int memberNum;

    public long getId() {
        return id;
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

    public int getMemberNum() {
        return memberNum;
    }
}
