/*
 * Retrofit API for ranking data. Its one call posts a prebuilt request body and emits the entry
 * list inside a BaseResult wrapper.
 */
package com.braletor.minichat.ranking;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RankingService {
    @POST("rankingList/queryByType")
    Observable<BaseResult<List<RankingChildVO>>> getRankingChildList(@Body RequestBody vo);

}
