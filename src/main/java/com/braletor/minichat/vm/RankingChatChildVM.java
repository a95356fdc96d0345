package com.braletor.minichat.vm;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.braletor.minichat.ranking.RankingChildDataSource;
import com.braletor.minichat.ranking.RankingChildVO;

import java.util.List;

/**
 * Loads a chat-room ranking list. The same params object is reused and overwritten on each call.
 */
public class RankingChatChildVM extends BaseViewModel {
    List<RankingChildVO> mProfileVoList;
    RankingChildDataSource rankingDataSource = new RankingChildDataSource(this);
    RankingChildParams rankingChildParams;
    MutableLiveData<List<RankingChildVO>> mListMutableLiveData = new MutableLiveData<List<RankingChildVO>>();
    MutableLiveData<Boolean> mLoadAll;

    public RankingChatChildVM(@NonNull Application application) {
        super(application);
        rankingChildParams = new RankingChildParams();

    }

    public MutableLiveData<List<RankingChildVO>> getListMutableLiveData() {
        return mListMutableLiveData;
    }

    /**
     * Sets type and room on the shared params, then posts the result to mListMutableLiveData. No
     * failure handling is given here.
     */
    public void getRankingList(int type, String chatRoomId) {
        rankingChildParams.setType(type);
        rankingChildParams.setChatRoomId(chatRoomId);
        rankingDataSource.getCharChildRankingList(rankingChildParams, new RequestCallBack<List<RankingChildVO>>() {
            @Override
            public void onSuccess(List<RankingChildVO> rankingChildVOList) {
                mListMutableLiveData.setValue(rankingChildVOList);
                // A null list throws here after it has already been posted.
                Log.d("TAG,RankingVm", rankingChildVOList.size() + "");

            }
        });

    }

}
