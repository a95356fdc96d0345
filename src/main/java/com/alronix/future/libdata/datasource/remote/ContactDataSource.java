/*
 * Handles contact requests to the remote ContactService. These cover a home summary, paged idol,
 * fan, friend and black lists filtered by nickname, the new-friend list, and actions on friend
 * applications and remarks. Because it extends CareDatasource, the attention calls are inherited
 * as well. List and summary reads go through executeQuietly1, while the four calls that change
 * data use execute1; both come from BaseRemoteDataSource.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.ContactService;
import com.alronix.future.libdata.irep.IContactRep;
import com.alronix.future.libdata.vo.BookHomeVO;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.NewFriendsVO;

import java.util.List;

public class ContactDataSource extends CareDatasource implements IContactRep {
    public ContactDataSource(BaseViewModel viewModel) {
        super(viewModel);
    }


    @Override
    public void findHome(RequestCallBack<BookHomeVO> callBack) {
        executeQuietly1(FutureApi.initService(ContactService.class)
                .findHome(), callBack);
    }

    @Override
    public void getMyIdolList(int pageNum, int pageSize, String nickname, RequestCallBack<List<ContactVO>> callBack) {
        // pageNum, pageSize and nickname are passed to the service unchanged, and the fan, friend
        // and black lists follow the same pattern.
        executeQuietly1(FutureApi.initService(ContactService.class)
                .getMyIdolList(pageNum, pageSize, nickname), callBack);
    }

    @Override
    public void getMyFansList(int pageNum, int pageSize, String nickname, RequestCallBack<List<ContactVO>> callBack) {
        executeQuietly1(FutureApi.initService(ContactService.class)
                .getMyFansList(pageNum, pageSize, nickname), callBack);
    }

    @Override
    public void getNewFriendsList(RequestCallBack<List<NewFriendsVO>> callBack) {
        // Takes no paging from the caller; it always sends 1 and 500 as the two arguments of
        // newFriendList.
        executeQuietly1(FutureApi.initService(ContactService.class).newFriendList(1, 500), callBack);
    }

    @Override
    public void getMyFriendList(int pageNum, int pageSize, String nickname, Long groupId, RequestCallBack<List<ContactVO>> callBack) {
        // groupId is a boxed Long, so a caller can pass null, and it is forwarded as given.
        executeQuietly1(FutureApi.initService(ContactService.class)
                .getMyFriendList(pageNum, pageSize, nickname, groupId), callBack);
    }

    @Override
    public void getMyBlackList(int pageNum, int pageSize, String nickname, RequestCallBack<List<ContactVO>> callBack) {
        executeQuietly1(FutureApi.initService(ContactService.class)
                .getMyBlackList(pageNum, pageSize, nickname), callBack);
    }

    @Override
    public void deleteFriendApply(long userId, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(ContactService.class)
                .deleteFriendApply(userId), callBack);
    }

    @Override
    public void remark(long userID, String value, RequestCallBack<Boolean> callBack) {
        // Sends the remark text value for the given userID and reports the outcome as a Boolean.
        execute1(FutureApi.initService(ContactService.class).remark(userID, value), callBack);
    }

    @Override
    public void agreeNewFriend(long userID, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(ContactService.class).agreeNewFriend(userID), callBack);
    }

    @Override
    public void refuseNewFriend(long userID, RequestCallBack<Boolean> callBack) {
        // Refusing maps to the service's refuseFriendApply, while agreeing maps to agreeNewFriend.
        execute1(FutureApi.initService(ContactService.class).refuseFriendApply(userID), callBack);
    }
}
