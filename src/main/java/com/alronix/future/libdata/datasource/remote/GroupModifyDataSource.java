/*
 * Sends group-setting changes to the server. Each method asks FutureApi.initService for the
 * GroupSetService at call time and passes the resulting request, together with the caller's
 * RequestCallBack<Boolean>, to the inherited executeQuietly1. The calls are independent: no method
 * relies on another having run first. The class keeps no state of its own beyond what the
 * constructor hands to BaseRemoteDataSource, and results reach callers only through the callback,
 * never as a return value.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.GroupSetService;
import com.alronix.future.libdata.irep.GroupSetRep;

import static com.alronix.future.libcommon.net.FutureApi.initService;

public class GroupModifyDataSource extends BaseRemoteDataSource implements GroupSetRep {

    /**
     * The view model is passed unchanged to BaseRemoteDataSource; this class keeps no field of its
     * own for it.
     */
    public GroupModifyDataSource(BaseViewModel model) {
        super(model);
    }

    @Override
    public void deleteGroupMember(long containerId, String memberId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(GroupSetService.class).deleteGroupMember(containerId, memberId), callBack);
    }

    @Override
    public void inviteJoinGroup(long containerId, String memberId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(GroupSetService.class).inviteJoinGroup(containerId, memberId), callBack);
    }

    @Override
    public void modifyGroupFaceUrl(long containerId, String faceUrl, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(GroupSetService.class).modifyGroupFaceUrl(containerId, faceUrl), callBack);
    }

    @Override
    public void modifyGroupName(long containerId, String groupName, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(GroupSetService.class).modifyGroupName(containerId, groupName), callBack);
    }

    /**
     * option is forwarded as a raw int with no range check here, so whatever value the caller
     * passes reaches GroupSetService as is.
     */
    @Override
    public void modifyApplyJoinOption(long containerId, int option, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(GroupSetService.class).modifyApplyJoinOption(containerId, option), callBack);
    }

    @Override
    public void modifyGroupNickname(long containerId, String groupNickname, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(GroupSetService.class).modifyGroupNickname(containerId, groupNickname), callBack);
    }

    @Override
    public void modifyIntroduction(long containerId, String introduction, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(GroupSetService.class).modifyIntroduction(containerId, introduction), callBack);
    }

    @Override
    public void modifyNotification(long containerId, String notification, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(GroupSetService.class).modifyNotification(containerId, notification), callBack);
    }

    /**
     * Unlike the member methods above, setGroupAdmin and cancelGroupAdmin pass only containerId,
     * so no member id goes with the request.
     */
    @Override
    public void setGroupAdmin(long containerId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(GroupSetService.class).setGroupAdmin(containerId), callBack);
    }

    @Override
    public void cancelGroupAdmin(long containerId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(GroupSetService.class).cancelGroupAdmin(containerId), callBack);
    }

    /**
     * The boolean is forwarded as given, so this one method both turns the setting on and off;
     * modifyOnlyAdminSpeak below follows the same pattern.
     */
    @Override
    public void modifyUserGroupNoDisturb(long containerId, boolean isNoDisturb, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(GroupSetService.class).modifyUserGroupNoDisturb(containerId, isNoDisturb), callBack);
    }

    @Override
    public void modifyOnlyAdminSpeak(long containerId, boolean isOnlyAdmin, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(GroupSetService.class).modifyOnlyAdminSpeak(containerId, isOnlyAdmin), callBack);
    }
}
