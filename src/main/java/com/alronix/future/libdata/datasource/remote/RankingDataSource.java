/*
 * Reads leaderboard data from LeaderBroadService: a paged ranking list for a container, a single
 * ranking entry by rankType and leaderId, and chat rooms filtered by room type.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.LeaderBroadService;
import com.alronix.future.libdata.irep.IRangkingRep;
import com.alronix.future.libdata.vo.RangeVO;
import com.alronix.future.libdata.vo.RoomRankVO;

import java.util.List;

import static com.alronix.future.libcommon.net.FutureApi.initService;

public class RankingDataSource extends BaseRemoteDataSource implements IRangkingRep {

    public RankingDataSource(BaseViewModel model) {
        super(model);
    }

    @Override
    public void rankingListSelect(int pageNum, long containerId, RequestCallBack<List<RangeVO>> callBack) {
        execute1(initService(LeaderBroadService.class).rankingListSelect(pageNum, containerId), callBack);
    }

    /**
     * This is the only method here that uses executeQuietly1. rankType and leaderId are forwarded
     * without checks, and a single RangeVO comes back through the callback.
     */
    @Override
    public void myRankingSelect(int rankType, long leaderId, RequestCallBack<RangeVO> callBack) {
        executeQuietly1(initService(LeaderBroadService.class).myRankingSelect(rankType, leaderId), callBack);
    }

    @Override
    public void getChatRoomListByType(int roomType, RequestCallBack<List<RoomRankVO>> callBack) {
        execute1(initService(LeaderBroadService.class).getChatRoomListByType(roomType), callBack);
    }
}
