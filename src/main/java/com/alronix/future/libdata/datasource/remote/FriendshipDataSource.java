/*
 * Friend and blacklist operations: adding a user to the blacklist and removing them, adding a
 * friend with a remark, deleting a friend, and updating a remark. Each method forwards its
 * arguments unchanged to the matching FriendShipService call and runs it through execute1, so
 * every result arrives as a Boolean in the caller's callback.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.FriendShipService;
import com.alronix.future.libdata.irep.IFriendshipRep;

public class FriendshipDataSource extends BaseRemoteDataSource implements IFriendshipRep {
    public FriendshipDataSource(BaseViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void blackListAdd(long userId, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(FriendShipService.class).blackListAdd(userId), callBack);
    }

    @Override
    public void blackListDelete(long userId, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(FriendShipService.class).blackListDelete(userId), callBack);
    }

    @Override
    public void add(long userId, String remark, RequestCallBack<Boolean> callBack) {
        // The remark is sent with the userId, and it is not trimmed or length-checked here.
        execute1(FutureApi.initService(FriendShipService.class).add(userId, remark), callBack);
    }

    @Override
    public void delete(long userId, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(FriendShipService.class).delete(userId), callBack);
    }

    @Override
    public void update(String remark, String plageNumber, RequestCallBack<Boolean> callBack) {
        // update takes no userId. It sends only remark and plageNumber, in the same order the
        // service method declares them.
        execute1(FutureApi.initService(FriendShipService.class).update(remark, plageNumber), callBack);
    }
}
