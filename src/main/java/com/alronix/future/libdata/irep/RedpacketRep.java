/*
 * Red packet operations: creating a lucky or a general packet, each reporting a Long, and drawing
 * from, inspecting or verifying a packet by its long packetId.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.param.MiraclePacketParam;
import com.alronix.future.libdata.param.NormalPacketParam;
import com.alronix.future.libdata.vo.DrawPacketVO;
import com.alronix.future.libdata.vo.PacketDrawDetail;
import com.alronix.future.libdata.vo.RedPacketInfoVO;

import retrofit2.http.POST;

public interface RedpacketRep {
    @POST("redpacket/luckLargess")
    void luckLargess(MiraclePacketParam params, RequestCallBack<Long> callBack);
    void generalLargess( NormalPacketParam params, RequestCallBack<Long> callBack);
    void drawRedpacket(long packetId,RequestCallBack<DrawPacketVO> callBack);
    void getDrawDetail(long packetId, RequestCallBack<PacketDrawDetail> callBack);
    void verifyRedpacket(long packetId, RequestCallBack<RedPacketInfoVO> callBack);
}
