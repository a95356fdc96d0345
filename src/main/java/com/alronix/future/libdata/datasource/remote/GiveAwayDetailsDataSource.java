/*
 * A second implementation of IGiveAwayRep that calls the same GiveAwayService endpoints as
 * GiveAwayDataSource, but runs both requests through execute1. Each parameter object becomes a
 * UTF-8 JSON body built per call, and results reach the caller only through the callback.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.HttpUtil;
import com.alronix.future.libdata.http.GiveAwayService;
import com.alronix.future.libdata.irep.IGiveAwayRep;
import com.alronix.future.libdata.param.GiveAwayDetailsParams;
import com.alronix.future.libdata.param.GiveAwayParams;
import com.alronix.future.libdata.vo.GiveAwayListVO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 赠送详情
 */
public class GiveAwayDetailsDataSource extends BaseRemoteDataSource implements IGiveAwayRep {

    public GiveAwayDetailsDataSource(BaseViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void getGiveAwayList(GiveAwayParams param, RequestCallBack<GiveAwayListVO> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(param));
        // The only difference from GiveAwayDataSource.getGiveAwayList is that this uses execute1
        // instead of executeQuietly1. The body and endpoint are identical, so choosing between the
        // two classes chooses the helper.
        execute1(FutureApi.initService(GiveAwayService.class).getGiveAwayList(body), callBack);
    }

    @Override
    public void giveAway(GiveAwayDetailsParams param, RequestCallBack<Boolean> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(param));
        // This is the same as GiveAwayDataSource.giveAway, so both implementations send give-aways
        // through execute1.
        execute1(FutureApi.initService(GiveAwayService.class).giveaway(body), callBack);
    }
}
