/*
 * Each method here builds a UserEditService proxy through FutureApi.initService and calls the
 * matching endpoint with its single argument unchanged. It then hands the resulting request,
 * together with the caller's callback, to the inherited executeQuietly1. The methods keep no state
 * of their own and can be called in any order.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.UserEditService;
import com.alronix.future.libdata.irep.IUserModifyRep;

/**
 * 用户编辑类
 */
public class UserModifyDataSource extends BaseRemoteDataSource implements IUserModifyRep {
    /**
     * The view model goes straight to BaseRemoteDataSource, and nothing else is stored here.
     */
    public UserModifyDataSource(BaseViewModel vm) {
        super(vm);
    }

    /**
     * @param gender   0 = 无 1 = 男 2= 女
     */
    @Override
    public void modifyGender(int gender, RequestCallBack<Boolean> callBack) {
        // The int is forwarded as is, so a value outside the documented 0 to 2 range is sent
        // unchanged.
        executeQuietly1(
                FutureApi.initService(UserEditService.class)
                        .modifyGender(gender)
                , callBack);
    }

    @Override
    public void modifyNickName(String nickName, RequestCallBack<Boolean> callBack) {
        executeQuietly1(
                FutureApi.initService(UserEditService.class)
                        .modifyNickname(nickName)
                , callBack);
    }

    /**
     * @param birthDay yyyy-MM-dd
     */
    @Override
    public void modifyBirthDay(String birthDay, RequestCallBack<Boolean> callBack) {
        // The string is passed through without parsing or reformatting, so it must already be in
        // the documented pattern.
        executeQuietly1(
                FutureApi.initService(UserEditService.class)
                        .modifyBirthday(birthDay)
                , callBack);
    }

    @Override
    public void modifySingature(String signature, RequestCallBack<Boolean> callBack) {
        // Bridges modifySingature on the interface to modifySignature on UserEditService, so
        // search for both spellings when tracing callers.
        executeQuietly1(
                FutureApi.initService(UserEditService.class)
                        .modifySignature(signature)
                , callBack);
    }

    @Override
    public void modifyFaceUrl(String faceUrl, RequestCallBack<Boolean> callBack) {
        executeQuietly1(
                FutureApi.initService(UserEditService.class)
                        .modifyFaceUrl(faceUrl)
                , callBack);
    }
}
