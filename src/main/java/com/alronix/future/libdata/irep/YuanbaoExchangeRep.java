/*
 * Three exchange pairs into yuanbao for live, income and reward sources: each info call loads its
 * own VO, and each exchange call sends an amount as a String and reports a Boolean.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.IncomeToYuanbaoVO;
import com.alronix.future.libdata.vo.LiveToYuanbaoVO;
import com.alronix.future.libdata.vo.RewardToYuanbaoVO;

public interface YuanbaoExchangeRep {
    void getLiveToRechargeInfo(RequestCallBack<LiveToYuanbaoVO> callBack);
    void liveExchange(String amount,RequestCallBack<Boolean> callBack);
    void getIncomeToRechargeInfo(RequestCallBack<IncomeToYuanbaoVO> callBack);
    void incomeExchange(String amount,RequestCallBack<Boolean> callBack);

    void getRewardToRechargeInfo(RequestCallBack<RewardToYuanbaoVO> callBack);
    void rewardExchange(String amount, RequestCallBack<Boolean> callBack);
}
