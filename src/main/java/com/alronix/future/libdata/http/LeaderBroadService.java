package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.RangeVO;
import com.alronix.future.libdata.vo.RoomRankVO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 *  排行榜接口
 */
public interface LeaderBroadService {

    /**
     * 获取聊天室列表
     */
    @GET("rankingList/getChatRoomListByType")
    Observable<BaseResult<List<RoomRankVO>>> getChatRoomListByType(@Query("type") int type);

    /**
     * 获取聊天室排行榜
     */
    @GET("rankingList/getRankingListByType")
    Observable<BaseResult<List<RangeVO>>> rankingListSelect(@Query("type") int type, @Query("businessId") long chatRoomId);

    /**
     * 获取自己的排行榜
     */
    @GET("rankingList/getOwnRankingByType")
    Observable<BaseResult<RangeVO>> myRankingSelect(@Query("type") int type, @Query("businessId") long chatRoomId);
}
