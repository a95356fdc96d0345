/*
 * Paged recharge records for one user, delivered as a list of HisFansVO through a callback.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.HisFansVO;

import java.util.List;

public interface IRechargeRecordRep {
    void getRechargeRecordList(long userId, int page, int size,RequestCallBack<List<HisFansVO>> callBack);
}
