/*
 * Remote source for three Yuanbao exchanges, each a pair of calls: one fetches the current live,
 * income or reward exchange info, and one submits an amount. Every method creates a
 * YuanBaoExchangeService proxy through FutureApi.initService and passes the request and callback
 * to the inherited execute1. No state is held between the info call and the exchange call.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.YuanBaoExchangeService;
import com.alronix.future.libdata.irep.YuanbaoExchangeRep;
import com.alronix.future.libdata.vo.IncomeToYuanbaoVO;
import com.alronix.future.libdata.vo.LiveToYuanbaoVO;
import com.alronix.future.libdata.vo.RewardToYuanbaoVO;

public class YuanbaoExchangeDataSource extends BaseRemoteDataSource implements YuanbaoExchangeRep {

    public YuanbaoExchangeDataSource(BaseViewModel vm) {
        super(vm);
    }

    @Override
    public void getLiveToRechargeInfo(RequestCallBack<LiveToYuanbaoVO> callBack) {
        execute1(FutureApi.initService(YuanBaoExchangeService.class).getLiveToRechargeInfo(), callBack);
    }

    @Override
    public void liveExchange(String vbCount, RequestCallBack<Boolean> callBack) {
        // The amount is a String and is passed through without parsing or range checks, so any
        // formatting or validation must happen before this call.
        execute1(FutureApi.initService(YuanBaoExchangeService.class).liveExchange(vbCount), callBack);
    }

    @Override
    public void getIncomeToRechargeInfo(RequestCallBack<IncomeToYuanbaoVO> callBack) {
        execute1(FutureApi.initService(YuanBaoExchangeService.class).getIncomeToRechargeInfo(),callBack);
    }

    @Override
    public void incomeExchange(String incomeCount, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(YuanBaoExchangeService.class).incomeExchange(incomeCount),callBack);
    }

    @Override
    public void getRewardToRechargeInfo(RequestCallBack<RewardToYuanbaoVO> callBack) {
        execute1(FutureApi.initService(YuanBaoExchangeService.class).getRewardToRechargeInfo(),callBack);
    }

    @Override
    public void rewardExchange(String vbCount, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(YuanBaoExchangeService.class).rewardExchange(vbCount),callBack);
    }
}
