/*
 * Declares the Retrofit endpoints for gifts: paged gift, sent and received lists, one gift's
 * detail, a prize backpack list, and three POST calls that hand over a body the caller builds.
 * Each method returns an RxJava Observable of a BaseResult wrapper, so callers subscribe to run
 * the request and unwrap the payload themselves.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.GiftDetailVO;
import com.alronix.future.libdata.vo.GiftReceiveVO;
import com.alronix.future.libdata.vo.GiftReceverVO;
import com.alronix.future.libdata.vo.GiftSendVO;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.libdata.vo.PacketVO;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GiftService {

    /**
     * The parameter is named pagesize but is sent under the pageSize query key, the same key the
     * other paged calls here use.
     */
    @GET("gift/getGiftList")
    Observable<BaseResult<List<GiftVO>>> getGiftPage(@Query("curPage") int curPage,
                                                     @Query("pageSize") int pagesize);

    @GET("chatRoomActivity/getPrizeBackpacks")
    Observable<BaseResult<List<PacketVO>>> getPacket();

    @GET("gift/getGiftDetail")
    Observable<BaseResult<GiftDetailVO>> getGiftDetail(@Query("giftId") long giftId);

    @GET("gift/getSendGiftList")
    Observable<BaseResult<List<GiftSendVO>>> getSendGiftList(@Query("curPage") int curPage,
                                                             @Query("pageSize") int pageSize);

    /**
     * Unlike the other paged calls, this one yields a single GiftReceiveVO per request rather than
     * a List.
     */
    @GET("gift/getReceiveGiftList")
    Observable<BaseResult<GiftReceiveVO>> getReceiveGiftList(@Query("curPage") int curPage,
                                                             @Query("pageSize") int pageSize);

    @GET("gift/getReceiveGiftUserList")
    Observable<BaseResult<List<GiftReceverVO>>> getReceiveGiftUserList(@Query("giftOrderId") long giftOrderId,
                                                                       @Query("curPage") int curPage,
                                                                       @Query("pageSize") int pageSize);

    /**
     * The three largess calls take a raw RequestBody, so the caller chooses its content type and
     * encoding; each reports back only a Boolean.
     */
    @POST("gift/assignLargess")
    Observable<BaseResult<Boolean>> assignLargess(@Body RequestBody bodys);

    @POST("gift/randomLargess")
    Observable<BaseResult<Boolean>> randomLargess(@Body RequestBody bodys);

    @POST("gift/orientLargess")
    Observable<BaseResult<Boolean>> orientLargess(@Body RequestBody bodys);
}
