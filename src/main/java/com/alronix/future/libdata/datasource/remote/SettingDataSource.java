/*
 * Account setting updates and the gift threshold fetch, each a single SettingService call run
 * through execute1. The class extends LogoutDataSource, so whatever that class provides is
 * inherited alongside the ISettingRep methods.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.SettingService;
import com.alronix.future.libdata.irep.ISettingRep;
import com.alronix.future.libdata.vo.GiftThresholdVO;

import java.util.List;

/**
 * @Desc 设置相关网络请求类
 */
public class SettingDataSource extends LogoutDataSource implements ISettingRep {

    public SettingDataSource(BaseViewModel vm) {
        super(vm);
    }

    @Override
    public void modifyAllowType(int allowType, RequestCallBack<Boolean> callBack) {
        // allowType is forwarded unchanged; this class checks no range.
        execute1(FutureApi.initService(SettingService.class).modifyAllowType(allowType), callBack);
    }

    @Override
    public void modifyForbidTrumpet(boolean forbidTrumpet, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(SettingService.class).modifyForbidTrumpet(forbidTrumpet), callBack);
    }

    @Override
    public void modifyInvisible(int invisible, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(SettingService.class).modifyInvisible(invisible), callBack);
    }

    @Override
    public void modifyThresholdCoin(int goldCoin, RequestCallBack<Boolean> callBack) {
        // modifyThresholdCoin maps to the service's modifyGiftGoldCoin, and goldCoin is sent as
        // given with no range check.
        execute1(FutureApi.initService(SettingService.class).modifyGiftGoldCoin(goldCoin), callBack);
    }

    @Override
    public void getThreshold(RequestCallBack<List<GiftThresholdVO>> callBack) {
        // getThreshold maps to getGiftGoldCoin and returns a list of GiftThresholdVO.
        execute1(FutureApi.initService(SettingService.class).getGiftGoldCoin(), callBack);
    }
}
