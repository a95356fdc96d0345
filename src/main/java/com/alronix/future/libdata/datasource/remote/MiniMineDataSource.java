/*
 * Loads paged contact lists and the user's own groups from MiniMineService, each through
 * executeQuietly1. pageNum and pageSize are passed straight through with no checks here. It
 * implements no repository interface, so callers use this class directly.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.MiniMineService;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.GroupInfoVO;

import java.util.List;

import static com.alronix.future.libcommon.net.FutureApi.initService;

public class MiniMineDataSource extends BaseRemoteDataSource {
    public MiniMineDataSource(BaseViewModel model) {
        super(model);
    }

    public void getMyIdolList(int pageNum, int pageSize, String nickName, RequestCallBack<List<ContactVO>> callBack) {
        executeQuietly1(initService(MiniMineService.class).getMyIdolList(pageNum, pageSize, nickName), callBack);
    }

    public void getMyFansList(int pageNum, int pageSize, String nickName, RequestCallBack<List<ContactVO>> callBack) {
        executeQuietly1(initService(MiniMineService.class).getMyFansList(pageNum, pageSize, nickName), callBack);
    }

    /**
     * containerId is a boxed Long, so callers may pass null; it is forwarded unchanged alongside
     * the nickName filter.
     */
    public void getMyFriendList(int pageNum, int pageSize, String nickName, Long containerId, RequestCallBack<List<ContactVO>> callBack) {
        executeQuietly1(initService(MiniMineService.class).getMyFriendList(pageNum, pageSize, nickName, containerId), callBack);
    }

    /**
     * Unlike the three contact lists, the group list takes no nickName filter.
     */
    public void getOwnGroupList(int pageNum, int pageSize, RequestCallBack<List<GroupInfoVO>> callBack) {
        executeQuietly1(initService(MiniMineService.class).getOwnGroupList(pageNum, pageSize), callBack);
    }
}
