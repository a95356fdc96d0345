/*
 * Profile edits that take no user id: nickname, signature, gender as an int, birthday as a String
 * and face URL, each reporting a Boolean through a callback.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;

public interface IUserModifyRep {
    void modifyNickName(String nickName,RequestCallBack<Boolean> callBack);
    void modifySingature(String signature,RequestCallBack<Boolean> callBack);
    void modifyGender(int gender,RequestCallBack<Boolean> callBack);
    void modifyBirthDay(String birthDay,RequestCallBack<Boolean> callBack);
    void modifyFaceUrl(String faceUrl,RequestCallBack<Boolean> callBack);
}
