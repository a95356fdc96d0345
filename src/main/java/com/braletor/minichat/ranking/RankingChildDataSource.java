/*
 * Remote data source for ranking subcategory entries. It turns the query parameters into a JSON
 * body and posts it through the Retrofit-built RankingService. The resulting Observable and the
 * caller's callback then go to the inherited executeQuietly1, which runs the request and delivers
 * the result.
 */
package com.braletor.minichat.ranking;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.HttpUtil;
import com.braletor.minichat.vm.RankingChildParams;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 排行榜子分类数据源
 */
public class RankingChildDataSource extends BaseRemoteDataSource implements IChatRanking {
    public RankingChildDataSource(BaseViewModel mViewModel) {
        super(mViewModel);
    }

    @Override
    public void getCharChildRankingList(RankingChildParams params, RequestCallBack<List<RankingChildVO>> callBack) {
        // The params object is converted to JSON text and wrapped as a UTF-8 JSON request body,
        // which the service sends unchanged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(params));
        RankingService service = FutureApi.initService(RankingService.class);
        Observable<BaseResult<List<RankingChildVO>>> RankingChildResult = service.getRankingChildList(body);
        executeQuietly1(RankingChildResult, callBack);
    }
}
