/*
 * Implements IUserModifyRep as a BaseRepository typed to Boolean, covering gender, nickname,
 * birthday, signature and avatar URL edits. Every method body here is empty, so each call returns
 * at once, sends no request and does not call its callback.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseRepository;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.irep.IUserModifyRep;

public class UserModify extends BaseRepository<Boolean> implements IUserModifyRep {
    @Override
    public void modifyGender(int gender, RequestCallBack<Boolean> callBack) {

    }

    @Override
    public void modifyNickName(String nickName, RequestCallBack<Boolean> callBack) {

    }

    @Override
    public void modifyBirthDay(String birthDay, RequestCallBack<Boolean> callBack) {

    }

    @Override
    public void modifySingature(String signature, RequestCallBack<Boolean> callBack) {

    }

    @Override
    public void modifyFaceUrl(String faceUrl, RequestCallBack<Boolean> callBack) {

    }
}
