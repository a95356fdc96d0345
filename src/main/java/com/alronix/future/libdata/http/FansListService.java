/*
 * Declares two paged Retrofit reads for another user's fans and idols, each sending friendId,
 * curPage and pageSize as query parameters and returning HisFansVO items wrapped in BaseResult.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.HisFansVO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FansListService {
    /**
     * 查询他人粉丝列表
     */
    @GET("friendShip/getFriendFansList")
    Observable<BaseResult<List<HisFansVO>>> getHisFansList(@Query("friendId") long friendId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 查询他人偶像列表
     */
    @GET("friendShip/getFriendIdolList")
    Observable<BaseResult<List<HisFansVO>>> getHisIdolList(@Query("friendId") long friendId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

}
