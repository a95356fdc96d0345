/*
 * Honor and medal operations: reading the caller's or a friend's HornorVO, and adorning, showing
 * or cancelling the display of a medal, with Boolean results via callback.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.HornorVO;

public interface IHonorRep {
    void getUserHonor(RequestCallBack<HornorVO> callBack);
    void getFriendHonor(long userId, RequestCallBack<HornorVO> callBack);
    void adornMedal(long userMedalId,RequestCallBack<Boolean> callBack);
    void showMedal(long medalId, RequestCallBack<Boolean> callBack);
    void cancelShowMedal(long medalId,RequestCallBack<Boolean> callBack);
}
