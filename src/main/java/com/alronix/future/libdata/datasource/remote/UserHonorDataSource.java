/*
 * Honor and medal requests on HonorService, each run through execute1. Two reads return a
 * HornorVO, one for the current user and one for a given userId. Three medal actions take an id
 * and answer with a Boolean.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.HonorService;
import com.alronix.future.libdata.irep.IHonorRep;
import com.alronix.future.libdata.vo.HornorVO;

public class UserHonorDataSource extends BaseRemoteDataSource implements IHonorRep {

    public UserHonorDataSource(BaseViewModel vm) {
        super(vm);
    }

    @Override
    public void getUserHonor(RequestCallBack<HornorVO> callBack) {
        // getUserHonor sends no id, since getUserHonors takes no arguments, unlike getFriendHonor
        // below.
        execute1(FutureApi.initService(HonorService.class).getUserHonors(), callBack);
    }

    @Override
    public void getFriendHonor(long userId, RequestCallBack<HornorVO> callBack) {
        execute1(FutureApi.initService(HonorService.class).getFriendHornors(userId), callBack);
    }

    @Override
    public void adornMedal(long id, RequestCallBack<Boolean> callBack) {
        // adornMedal, showMedal and cancelShowMedal each pass only the id; showing and cancelling
        // use separate service calls rather than one toggle.
        execute1(FutureApi.initService(HonorService.class).adornMedal(id), callBack);
    }

    @Override
    public void showMedal(long id, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(HonorService.class).showMedal(id), callBack);
    }

    @Override
    public void cancelShowMedal(long id, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(HonorService.class).cancelShowMedal(id), callBack);
    }

}
