/*
 * Two requests against FreeGiftService, run through execute1 with the caller's callback: fetching
 * a free gift as a GiftVO, and adding fans. Nothing is cached between calls.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.FreeGiftService;
import com.alronix.future.libdata.irep.FreeGiftRep;
import com.alronix.future.libdata.vo.GiftVO;

/**
 * @ClassName: FreeGiftDataSource
 * @Description: 免费礼物
 */
public class FreeGiftDataSource extends BaseRemoteDataSource implements FreeGiftRep {
    public FreeGiftDataSource(BaseViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void getFreeGift(RequestCallBack<GiftVO> callBack) {
        execute1(FutureApi.initService(FreeGiftService.class).getFreeGift(), callBack);
    }

    @Override
    public void addFans(RequestCallBack<Boolean> callBack) {
        // The interface method addFans maps to the service method increaseFans, which takes no
        // arguments.
        execute1(FutureApi.initService(FreeGiftService.class).increaseFans(), callBack);
    }
}
