/*
 * Remote source for contact searches: the search text goes to one of five SearchService endpoints
 * (all users with paging, fans, idols, users, friends), and each returns a list of ContactVO. Each
 * method creates the service proxy through FutureApi.initService and hands the request and
 * callback to an inherited executor.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.SearchService;
import com.alronix.future.libdata.irep.ISearchRep;
import com.alronix.future.libdata.vo.ContactVO;

import java.util.List;

public class UserSearchDataSource extends BaseRemoteDataSource implements ISearchRep {
    public UserSearchDataSource(BaseViewModel vm) {
        super(vm);
    }

    @Override
    public void searchUserListCountAll(String data, int page, int pagesize, RequestCallBack<List<ContactVO>> callBack) {
        // This is the only paged search here. page and pagesize are forwarded unchanged, and the
        // call goes through executeQuietly1 rather than execute1.
        executeQuietly1(FutureApi.initService(SearchService.class).searchUserListCountAll(data,page,pagesize), callBack);
    }

    @Override
    public void searchUserFansList(String data, RequestCallBack<List<ContactVO>> callBack) {
        execute1(FutureApi.initService(SearchService.class).searchUserFansList(data),callBack);
    }

    @Override
    public void searchUserIdolList(String data, RequestCallBack<List<ContactVO>> callBack) {
        execute1(FutureApi.initService(SearchService.class).searchUserIdolList(data),callBack);
    }

    @Override
    public void searchUserList(String data, RequestCallBack<List<ContactVO>> callBack) {
        execute1(FutureApi.initService(SearchService.class).searchUserList(data),callBack);
    }

    @Override
    public void searchFriendList(String data, RequestCallBack<List<ContactVO>> callBack) {
        // searchFriendList maps to searchFriendsList on the service.
        execute1(FutureApi.initService(SearchService.class).searchFriendsList(data),callBack);
    }
}
