/*
 * Sends award-pool requests to the remote ActionService: loading the pool, smashing an egg at a
 * position, checking whether a smash is allowed, and reading the coupon count. Each method gets
 * the service from FutureApi.initService and hands the call and the caller's callback to
 * executeQuietly1, inherited from BaseRemoteDataSource.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.ActionService;
import com.alronix.future.libdata.vo.AwardPoolVO;
import com.alronix.future.libdata.vo.AwardVO;
import com.alronix.future.libdata.vo.EggCouponVO;

public class ActionDataSource extends BaseRemoteDataSource {
    public ActionDataSource(BaseViewModel viewModel) {
        super(viewModel);
    }

    public void loadAwardPool(RequestCallBack<AwardPoolVO> callBack) {
        executeQuietly1(FutureApi.initService(ActionService.class)
                .loadAwardPool(), callBack);
    }

    /**
     * A position is given by three ints, level, row and column, sent after poolId in that order.
     * isAbleSmash takes the same four values in the same order.
     */
    public void smashEgg(long poolId, int positionLevel, int positionRow, int positionColumn, RequestCallBack<AwardVO> callBack) {
        executeQuietly1(FutureApi.initService(ActionService.class)
                .smashEgg(poolId, positionLevel, positionRow, positionColumn), callBack);
    }

    public void isAbleSmash(long poolId, int positionLevel, int positionRow, int positionColumn, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(ActionService.class)
                .isAbleSmash(poolId, positionLevel, positionRow, positionColumn), callBack);
    }

    public void getCouponCount(RequestCallBack<EggCouponVO> callBack) {
        executeQuietly1(FutureApi.initService(ActionService.class)
                .getCouponCount(), callBack);
    }
}
