/*
 * Recharge-code lists: one driven by a ReChargeCodeParams object and returning a
 * RechargeCodeListVO, the other paged by userId, page and size and returning RechargeCodeVO items.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.param.ReChargeCodeParams;
import com.alronix.future.libdata.vo.RechargeCodeListVO;
import com.alronix.future.libdata.vo.RechargeCodeVO;

import java.util.List;

public interface IRechargerListRep {
    void getRechargeList(ReChargeCodeParams params, RequestCallBack<RechargeCodeListVO> callBack);
    void getHisIdolList(long userId, int page, int size,RequestCallBack<List<RechargeCodeVO>> callBack);
}
