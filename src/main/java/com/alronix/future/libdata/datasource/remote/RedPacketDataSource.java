/*
 * Red packet requests. Each method turns its arguments into a call on a RedPacketService obtained
 * from FutureApi.initService. It hands that call, with the caller's callback, to the inherited
 * executeQuietly1; no method here uses execute1. Results reach the caller only through the
 * RequestCallBack, and nothing is returned or stored.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.HttpUtil;
import com.alronix.future.libdata.http.RedPacketService;
import com.alronix.future.libdata.irep.RedpacketRep;
import com.alronix.future.libdata.param.MiraclePacketParam;
import com.alronix.future.libdata.param.NormalPacketParam;
import com.alronix.future.libdata.vo.DrawPacketVO;
import com.alronix.future.libdata.vo.PacketDrawDetail;
import com.alronix.future.libdata.vo.RedPacketInfoVO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Desc 红包相关
 */
public class RedPacketDataSource extends BaseRemoteDataSource implements RedpacketRep {

    public RedPacketDataSource(BaseViewModel vm) {
        super(vm);
    }

    @Override
    public void drawRedpacket(long redPacketId, RequestCallBack<DrawPacketVO> callBack) {
        executeQuietly1(FutureApi.initService(RedPacketService.class).drawRedpacket(redPacketId), callBack);
    }

    @Override
    public void getDrawDetail(long redPacketId,RequestCallBack<PacketDrawDetail> callBack) {
        executeQuietly1(FutureApi.initService(RedPacketService.class).getDrawDetail(redPacketId), callBack);
    }

    @Override
    public void generalLargess(NormalPacketParam normalPacketParam, RequestCallBack<Long> callBack) {
        // Serialises the parameter object to a JSON string with HttpUtil.convertVo2Json and wraps
        // it as an OkHttp body typed application/json with UTF-8 charset. The server therefore
        // receives the object's fields as one JSON body, not as separate arguments.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(normalPacketParam));
        executeQuietly1(FutureApi.initService(RedPacketService.class).generalLargess(body), callBack);
    }

    @Override
    public void luckLargess(MiraclePacketParam miraclePacketParam, RequestCallBack<Long> callBack) {
        // Same JSON body path as generalLargess, but built from a MiraclePacketParam; both answer
        // with a Long through the callback.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(miraclePacketParam));
        executeQuietly1(FutureApi.initService(RedPacketService.class).luckLargess(body), callBack);
    }

    @Override
    public void verifyRedpacket(long redPacketId, RequestCallBack<RedPacketInfoVO> callBack) {
        executeQuietly1(FutureApi.initService(RedPacketService.class).verifyRedpacket(redPacketId), callBack);
    }
}
