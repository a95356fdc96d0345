package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;

/**
 * Group settings calls return a Boolean result; member and admin changes pass user ids as a single
 * String rather than a list.
 */
public interface GroupSetRep {


    /**
     * 取消群管理员
     *
     * @param groupId
     * @param requestCallBack
     */
    void cancelGroupAdmin(long groupId, RequestCallBack<Boolean> requestCallBack);


    /**
     * 设置群管理员
     *
     * @param groupId
     * @param requestCallBack
     */
    void setGroupAdmin(long groupId, RequestCallBack<Boolean> requestCallBack);


    /**
     * 邀请加群
     *
     * @param groupId
     * @param userIds         自己userId
     * @param requestCallBack
     */
    void inviteJoinGroup(long groupId, String userIds, RequestCallBack<Boolean> requestCallBack);


    /**
     * 修改群昵称
     *
     * @param groupId
     * @param nickname
     * @param requestCallBack
     */
    void modifyGroupNickname(long groupId, String nickname, RequestCallBack<Boolean> requestCallBack);


    /**
     * 修改群公告
     *
     * @param groupId
     * @param notice
     * @param requestCallBack
     */
    void modifyNotification(long groupId, String notice, RequestCallBack<Boolean> requestCallBack);


    /**
     * 删除群成员
     *
     * @param groupId
     * @param userIds         要删除的用户id
     * @param requestCallBack
     */
    void deleteGroupMember(long groupId, String userIds, RequestCallBack<Boolean> requestCallBack);


    /**
     * 修改群头像
     */
    void modifyGroupFaceUrl(long groupId, String faceUrl, RequestCallBack<Boolean> requestCallBack);

    /***
     * 修改群名称
     */

    void modifyGroupName(long groupId, String name, RequestCallBack<Boolean> requestCallBack);


    /**
     * 修改群简介
     */
    void modifyIntroduction(long groupId, String introduction, RequestCallBack<Boolean> requestCallBack);


    /**
     * 修改群入群审核 0:自由加入   1:申请批准   2: 邀请加入,
     *
     * @param joinOption
     */

    void modifyApplyJoinOption(long groupId, int joinOption, RequestCallBack<Boolean> requestCallBack);


    /**
     * 设置群全员禁言
     *
     * @param groupId
     * @param all             1:关闭禁言   0:开启禁言
     * @param requestCallBack
     */
    void modifyOnlyAdminSpeak(long groupId, boolean all, RequestCallBack<Boolean> requestCallBack);


    /**
     * 修改群消息免打扰
     */
    void modifyUserGroupNoDisturb(long groupId, boolean noDisturb, RequestCallBack<Boolean> requestCallBack);

}
