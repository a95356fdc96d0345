/*
 * Remote data source for gift requests. Each method builds a GiftService through FutureApi and
 * hands the resulting call plus the caller's callback to an inherited execute helper. Results
 * therefore arrive asynchronously through the callback rather than as return values. Gift and
 * packet lists load through the quiet helper, while sending gifts uses the plain one.
 */
package com.tencent.qcloud.uikit.api.gift;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.HttpUtil;
import com.alronix.future.libdata.http.GiftService;
import com.alronix.future.libdata.param.GiftParam;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.libdata.vo.PacketVO;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GiftDataSource extends BaseRemoteDataSource {

    public GiftDataSource(BaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public void loadGifts(RequestMultiplyCallBack<List<GiftVO>> callBack) {
        // Always requests the fixed arguments 1 and 100; callers cannot choose another page.
        executeQuietly1(FutureApi.initService(GiftService.class).getGiftPage(1, 100), callBack);
    }

    public void sendGifts(GiftParam param, RequestMultiplyCallBack<Boolean> callBack) {
        // Serializes the param to JSON and sends it as the request body with a UTF-8 JSON media
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(param));
        execute1(FutureApi.initService(GiftService.class).orientLargess(requestBody), callBack);
    }

    public void loadPacket(RequestCallBack<List<PacketVO>> callBack) {
        executeQuietly1(FutureApi.initService(GiftService.class).getPacket(), callBack);
    }
}
