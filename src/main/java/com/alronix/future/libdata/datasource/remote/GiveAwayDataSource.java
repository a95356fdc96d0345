/*
 * Give-away requests through GiveAwayService: fetching a list described by GiveAwayParams, and
 * performing a give-away described by GiveAwayDetailsParams. Each parameter object is turned into
 * a UTF-8 JSON request body, built fresh for every call. The list fetch goes through
 * executeQuietly1 and the give-away itself through execute1.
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
 * 赠送
 */
public class GiveAwayDataSource extends BaseRemoteDataSource implements IGiveAwayRep {

    public GiveAwayDataSource(BaseViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void getGiveAwayList(GiveAwayParams param, RequestCallBack<GiveAwayListVO> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(param));
        // The list arrives as one GiveAwayListVO rather than a Java List.
        executeQuietly1(FutureApi.initService(GiveAwayService.class).getGiveAwayList(body), callBack);
    }

    @Override
    public void giveAway(GiveAwayDetailsParams param, RequestCallBack<Boolean> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(param));
        // The interface method giveAway maps to the service method giveaway, and the result comes
        // back as a Boolean.
        execute1(FutureApi.initService(GiveAwayService.class).giveaway(body), callBack);
    }
}
