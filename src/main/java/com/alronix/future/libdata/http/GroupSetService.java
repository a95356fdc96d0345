package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 群设置接口
 */
public interface GroupSetService {
    /**
     * 修改群名称
     */
    @POST("group/modifyGroupName")
    Observable<BaseResult<Boolean>> modifyGroupName(@Query("groupId") long groupId, @Query("groupName") String groupName);

    /**
     * 修改群名片
     */
    @POST("group/modifyGroupNickname")
    Observable<BaseResult<Boolean>> modifyGroupNickname(@Query("groupId") long groupId, @Query("groupNickname") String groupNickname);
    /**
     * 修改群公告
     */
    @POST("group/modifyNotification")
    Observable<BaseResult<Boolean>> modifyNotification(@Query("groupId") long groupId, @Query("notification") String notification);
    /**
     * 修改群介绍
     */
    @POST("group/modifyIntroduction")
    Observable<BaseResult<Boolean>> modifyIntroduction(@Query("groupId") long groupId, @Query("introduction") String introduction);
    /**
     * 修改群头像
     */
    @POST("group/modifyGroupFaceUrl")
    Observable<BaseResult<Boolean>> modifyGroupFaceUrl(@Query("groupId") long groupId, @Query("groupFaceUrl") String groupFaceUrl);
    /**
     * 修改加群方式
     */
    @POST("group/modifyApplyJoinOption")
    Observable<BaseResult<Boolean>> modifyApplyJoinOption(@Query("groupId") long groupId, @Query("applyJoinOption") int applyJoinOption);
    /**
     * 只有管理员才能发言
     */
    @POST("group/modifyOnlyAdminSpeak")
    Observable<BaseResult<Boolean>> modifyOnlyAdminSpeak(@Query("groupId") long groupId, @Query("isOnlyAdminSpeak") boolean isOnlyAdminSpeak);

    /**
     * 屏蔽群
     */
    @POST("group/modifyUserGroupNoDisturb")
    Observable<BaseResult<Boolean>> modifyUserGroupNoDisturb(@Query("groupId") long groupId, @Query("isNoDisturb") boolean isNoDisturb);

    /**
     * 删除群成员
     */
    @POST("group/deleteGroupMember")
    Observable<BaseResult<Boolean>> deleteGroupMember(@Query("groupId") long groupId, @Query("userIds") String userIds);

    /**
     * 邀请入群 参数
     */
    @POST("group/inviteJoinGroup")
    Observable<BaseResult<Boolean>> inviteJoinGroup(@Query("groupId") long groupId, @Query("joinUserIds") String joinUserIds);
    /**
     * 设置管理员
     */
    @POST("group/setGroupAdmin")
    Observable<BaseResult<Boolean>> setGroupAdmin(@Query("userGroupId") long userGroupId);

    /**
     * 取消管理员
     */
    @POST("group/cancelGroupAdmin")
    Observable<BaseResult<Boolean>> cancelGroupAdmin(@Query("userGroupId") long userGroupId);
}
