/*
 * Remote source for fetching another user's homepage and for reporting a user, built on
 * CareDatasource. Each call creates a UserProfileService proxy through FutureApi.initService and
 * passes the request and callback to the inherited execute1.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.UserProfileService;
import com.alronix.future.libdata.irep.IUserProfileRep;
import com.alronix.future.libdata.vo.UserProfileVo;

public class UserProfileDataSource extends CareDatasource implements IUserProfileRep {
    public UserProfileDataSource(BaseViewModel vm) {
        super(vm);
    }

    /**
     * @param userCode 懂影物语号
     */
    @Override
    public void getFriendHomepage(String userCode, RequestCallBack<UserProfileVo> callBack) {
        execute1(FutureApi.initService(UserProfileService.class).getFriendHomepage(userCode), callBack);
    }

    @Override
    public void inform(long userId, RequestCallBack<Object> callBack) {
        // The user id goes over as a long, and the callback is typed to Object, so no specific
        // result shape is expected.
        execute1(FutureApi.initService(UserProfileService.class).inform(userId), callBack);
    }


}
