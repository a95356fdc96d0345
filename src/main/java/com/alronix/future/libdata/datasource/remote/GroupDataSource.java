/*
 * Group chat requests against GroupService: applying to join, creating, quitting and destroying a
 * group, listing the groups the user owns, loading a group's home data, and paging through its
 * members. Only creation sends a JSON body, built from GroupCreateParam, and gets a String back;
 * the other methods pass ids, a keyword and paging values unchanged. Joining, creation, home data
 * and the member list go through execute1, while quitting, destroying and the owned-group list go
 * through executeQuietly1.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.HttpUtil;
import com.alronix.future.libdata.http.GroupService;
import com.alronix.future.libdata.irep.GroupRep;
import com.alronix.future.libdata.param.GroupCreateParam;
import com.alronix.future.libdata.vo.GroupHomeVO;
import com.alronix.future.libdata.vo.GroupInfoVO;
import com.alronix.future.libdata.vo.GroupUserVO;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @ClassName: GroupDataSource
 * @Description: 群聊分组数据类
 */
public class GroupDataSource extends BaseRemoteDataSource implements GroupRep {
    public GroupDataSource(BaseViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void applyJoinGroup(long groupId, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(GroupService.class).applyJoinGroup(groupId), callBack);
    }

    @Override
    public void addGroup(GroupCreateParam params, RequestCallBack<String> callBack) {
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(params));
        // addGroup's result is a String rather than a Boolean, and it is handed to the callback
        // without being parsed.
        execute1(FutureApi.initService(GroupService.class).addGroup(body), callBack);
    }

    @Override
    public void quitGroup(long groupId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(GroupService.class).quitGroup(groupId), callBack);
    }

    @Override
    public void destroyGroup(long groupId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(GroupService.class).destroyGroup(groupId), callBack);
    }

    @Override
    public void getOwnGroupList(int pageNumber, int pageSize, RequestCallBack<List<GroupInfoVO>> callBack) {
        executeQuietly1(FutureApi.initService(GroupService.class).getOwnGroupList(pageNumber, pageSize), callBack);
    }

    @Override
    public void getGroupHome(long groupId, RequestCallBack<GroupHomeVO> callBack) {
        execute1(FutureApi.initService(GroupService.class).getGroupHome(groupId), callBack);
    }

    @Override
    public void getGroupUserList(boolean queryMuteList, long groupId, String keyword, int pageNumber, int pageSize, RequestCallBack<List<GroupUserVO>> callBack) {
        // queryMuteList, groupId, keyword and the paging values are forwarded in this order, with
        // no check here for an empty or null keyword.
        execute1(FutureApi.initService(GroupService.class).getGroupUserList(queryMuteList, groupId, keyword, pageNumber, pageSize), callBack);
    }

}
