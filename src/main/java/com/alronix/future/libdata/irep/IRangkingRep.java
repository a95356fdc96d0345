/*
 * Ranking queries: a ranking list by subType and langId, the caller's own ranking, and chat rooms
 * by type, all answered through callbacks.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.RangeVO;
import com.alronix.future.libdata.vo.RoomRankVO;

import java.util.List;

public interface IRangkingRep {
    void rankingListSelect(int subType, long langId, RequestCallBack<List<RangeVO>> callBack);
    void myRankingSelect(int main, long subType, RequestCallBack<RangeVO> callBack);
    void getChatRoomListByType(int type, RequestCallBack<List<RoomRankVO>> callBack);
}
