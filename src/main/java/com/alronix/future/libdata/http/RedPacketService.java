/*
 * Retrofit endpoints for red packets: two POSTs create a packet from a body the caller builds, and
 * three calls verify, draw, or read the draw details of a packet through its redpacketId query
 * parameter.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.DrawPacketVO;
import com.alronix.future.libdata.vo.PacketDrawDetail;
import com.alronix.future.libdata.vo.RedPacketInfoVO;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RedPacketService {
    /***
     * 从购包获取普通红包
     */
    @POST("redpacket/generalLargess")
    Observable<BaseResult<Long>> generalLargess(@Body RequestBody bodys);

    /**
     * Both create calls yield a boxed Long, which throws on null if it is unboxed into a long such
     * as the redpacketId parameters below.
     */
    @POST("redpacket/luckLargess")
    Observable<BaseResult<Long>> luckLargess(@Body RequestBody bodys);

    @POST("redpacket/verifyRedpacket")
    Observable<BaseResult<RedPacketInfoVO>> verifyRedpacket(@Query("redpacketId")long redpacketId);

    @POST("redpacket/drawRedpacket")
    Observable<BaseResult<DrawPacketVO>> drawRedpacket(@Query("redpacketId")long redpacketId);

    @GET("redpacket/getDrawDetail")
    Observable<BaseResult<PacketDrawDetail>> getDrawDetail(@Query("redpacketId")long redpacketId);
}
