/*
 * Fetches a give-away list and performs a give-away, each driven by a parameter object, with
 * results delivered through a RequestCallBack.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.param.GiveAwayDetailsParams;
import com.alronix.future.libdata.param.GiveAwayParams;
import com.alronix.future.libdata.vo.GiveAwayListVO;

public interface IGiveAwayRep {
    void getGiveAwayList(GiveAwayParams params, RequestCallBack<GiveAwayListVO> callBack);
    void giveAway(GiveAwayDetailsParams params, RequestCallBack<Boolean> callBack);
}
