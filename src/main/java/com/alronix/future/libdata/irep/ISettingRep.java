/*
 * Account settings: reading gift thresholds and changing the threshold coin amount, the trumpet
 * ban, invisibility and the allowed type, each change reporting a Boolean through a callback.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.GiftThresholdVO;

import java.util.List;

public interface ISettingRep {
    void getThreshold(RequestCallBack<List<GiftThresholdVO>> callBack);
     void modifyThresholdCoin(int coin,RequestCallBack<Boolean> callBack);
     void modifyForbidTrumpet(boolean b,RequestCallBack<Boolean> callBack);
     void modifyInvisible(int b,RequestCallBack<Boolean> callBack);
     void modifyAllowType(int t ,RequestCallBack<Boolean> callBack);
}
