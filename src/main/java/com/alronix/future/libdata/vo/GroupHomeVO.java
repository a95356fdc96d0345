/*
 * The full group page: identity, type, member count, the caller's role, join option, texts,
 * creation time and members. Fields with setters are the ones an edit on the page can change, so
 * the held copy can be updated without reloading. id, groupNumber, groupType, memberNum, ctime and
 * groupUsers stay as loaded.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class GroupHomeVO extends BaseVo {
    private long id;
    private String groupNumber;
    private String groupName;
    private String groupFaceUrl;
    /**
     * The caller's own nickname in this group, not the group's name.
     */
    private String groupNickname;
    private int groupType;
    /**
     * A server count, not kept in step with groupUsers.
     */
    private int memberNum;
    /**
     * The caller's role code in this group, updated locally when it changes.
     */
    private int roleType;
    private int applyJoinOption;
    private String introduction;
    private String notification;
    private String ctime;
    private List<GroupUserVO> groupUsers;

    public long getId() {
        return id;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupFaceUrl() {
        return groupFaceUrl;
    }

    public void setGroupFaceUrl(String groupFaceUrl) {
        this.groupFaceUrl = groupFaceUrl;
    }

    public String getGroupNickname() {
        return groupNickname;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getApplyJoinOption() {
        return applyJoinOption;
    }

    public void setApplyJoinOption(int applyJoinOption) {
        this.applyJoinOption = applyJoinOption;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getCtime() {
        return ctime;
    }

    /**
     * Returns the held list itself, so changes to it change this object.
     */
    public List<GroupUserVO> getGroupUsers() {
        return groupUsers;
    }
}
