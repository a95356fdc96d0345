/*
 * Loads ranking data through RankingDataSource and publishes each result to a LiveData holder for
 * observers. getRanking fills the ranked list, myRankong a single RangeVO for the given category
 * and user, and getRoomRank the room ranking list. Each call is asynchronous, and only the success
 * callback changes state. The data source is built in a field initializer, which runs after
 * super(application) and before the constructor body assigns the three holders.
 */
package com.alronix.future.libdata.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.datasource.remote.RankingDataSource;
import com.alronix.future.libdata.vo.RangeVO;
import com.alronix.future.libdata.vo.RoomRankVO;

import java.util.List;

public class RangkingVM extends BaseViewModel {

    RankingDataSource mRankingDataSource = new RankingDataSource(this);

    MutableLiveData<List<RangeVO>> mListMutableLiveData;
    List<RangeVO> mRangeVOS;


    public RangkingVM(@NonNull Application application) {
        super(application);
        mListMutableLiveData = new MutableLiveData<>();
        mMyRankLive = new MutableLiveData<>();
        mRoomRankLive = new MutableLiveData<>();
    }

    public void getRanking(int category,long userId) {
        mRankingDataSource.rankingListSelect(category,userId, new RequestCallBack<List<RangeVO>>() {
            @Override
            public void onSuccess(List<RangeVO> rangeVOS) {
                // Keeps the last successful list in mRangeVOS as well as emitting it; a later call
                // replaces both. setValue must run on the main thread, so this relies on the
                // callback arriving there.
                mRangeVOS = rangeVOS;
                mListMutableLiveData.setValue(mRangeVOS);
            }
        });
    }

    public void getRoomRank(){
        // Passes a fixed type of 1 on every call.
        mRankingDataSource.getChatRoomListByType(1,new RequestMultiplyCallBack<List<RoomRankVO>>() {
            @Override
            public void onSuccess(List<RoomRankVO> roomRankVOS) {
                mRoomRankLive.setValue(roomRankVOS);
            }

            @Override
            public void onFail(ApiException apiException) {

            }
        });
    }

    public void myRankong(int category,long userId){
        mRankingDataSource.myRankingSelect(category,userId, new RequestCallBack<RangeVO>() {
            @Override
            public void onSuccess(RangeVO rangeVO) {
                // A null result is dropped, so observers keep the rank emitted before.
                if (rangeVO != null)
                    mMyRankLive.setValue(rangeVO);
            }
        });
    }

    /**
     * These fields are declared here but assigned in the constructor, so they are non-null for the
     * life of the VM.
     */
    MutableLiveData<List<RoomRankVO>> mRoomRankLive;
    MutableLiveData<RangeVO> mMyRankLive;


    /**
     * The getters return the MutableLiveData holders themselves, so callers can observe them and
     * can also set values.
     */
    public MutableLiveData<List<RoomRankVO>> getRoomRankLive() {
        return mRoomRankLive;
    }

    public MutableLiveData<RangeVO> getMyRankLive() {
        return mMyRankLive;
    }

    public MutableLiveData<List<RangeVO>> getListMutableLiveData() {
        return mListMutableLiveData;
    }
}
