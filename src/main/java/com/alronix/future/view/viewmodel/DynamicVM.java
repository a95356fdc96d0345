/*
 * Drives the moments feed and one person's moment list: it fetches pages of moments in one of
 * three feed modes or for the user or a friend, and lets the view publish, delete, report, hide
 * and like moments. Both fetch paths share the inner MomentCallBack, which merges each page into
 * mMomentsVos and emits it through mLiveMoments. Position-based actions index into that same list,
 * so positions must match the last emitted list. The page counter mCpage is shared by
 * getAllMoments and getMyMoments, and setCpage(1) restarts either one.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.datasource.remote.DynamicDataSource;
import com.alronix.future.libdata.param.MomentPublishBean;
import com.alronix.future.libdata.vo.LikeResultVO;
import com.alronix.future.libdata.vo.MomentsVo;
import com.alronix.future.libdata.vo.MyMomentsNoticeVO;

import java.util.ArrayList;
import java.util.List;

public class DynamicVM extends BaseViewModel {
    /**
     * Set to true by refresSingleMoment and cleared only through setRefresSingle.
     */
    private boolean isRefresSingle = false;
    private int sharePosi;
    private int mCpage = 1;
    private int mPageSize = 30;
    /**
     * 1 loads the user's own moments; any other value loads the moments of friendId.
     */
    private int personMomentType = 1;
    private long friendId;

    public MutableLiveData<ApiException> getFailLive() {
        return failLive;
    }

    /**
     * Any value other than 0, 1 or 2 makes getAllMoments send no request.
     */
    private int mType;//0全部，1，推荐，2,最新

    DynamicDataSource mDataSource = new DynamicDataSource(this);
    MutableLiveData<List<MomentsVo>> mLiveMoments = new MutableLiveData<>();
    MutableLiveData<Boolean> publishLive = new MutableLiveData<>();
    MutableLiveData<Boolean> mReportLive = new MutableLiveData<>();
    MutableLiveData<LikeResultVO> mLikeLive = new MutableLiveData<>();//好友动态点赞结果
    MutableLiveData<List<MyMomentsNoticeVO>> mNotceVOsLive = new MutableLiveData<>();
    /**
     * Set only to true, by MomentCallBack, when the list has no more pages.
     */
    private MutableLiveData<Boolean> loadAllFlagLive = new MutableLiveData<>();
    MutableLiveData<MomentsVo> likeTopicLive = new MutableLiveData<>();
    List<MyMomentsNoticeVO> mNoticeVOS = new ArrayList<>();

    List<MomentsVo> mMomentsVos = new ArrayList<>();
    MutableLiveData<ApiException> failLive = new MutableLiveData<>();

    public DynamicVM(@NonNull Application application) {
        super(application);
    }

    public boolean isRefresSingle() {
        return isRefresSingle;
    }

    public void setRefresSingle(boolean refresSingle) {
        isRefresSingle = refresSingle;
    }

    public void getAllMoments() {
        if (mType == 0) {
            mDataSource.getMomens(mCpage, mPageSize, new MomentCallBack());
        } else if (mType == 1) {
            mDataSource.getRecommendMoments(mCpage, mPageSize, new MomentCallBack());
        } else if (mType == 2) {
            mDataSource.getNewestMoments(mCpage, mPageSize, new MomentCallBack());
        }
    }

    public void PublishMomens(MomentPublishBean momentBean) {
        mDataSource.publishMoment(momentBean, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean bo) {
                publishLive.setValue(bo);
            }
        });

    }

    /**
     * The topic id is read before the local removal; the list is updated without waiting for the
     * delete request, which has no callback.
     */
    public void deleteMoment(int position) {
        mDataSource.deleteTopic(mMomentsVos.get(position).getTopicId(), null);
        mMomentsVos.remove(position);
        mLiveMoments.setValue(mMomentsVos);
    }

    public void getMyMoments() {
        if (personMomentType == 1) {
            mDataSource.getOwnMoments(mCpage, mPageSize, new MomentCallBack());
        } else {
            mDataSource.getFriendMoments(mCpage, mPageSize, friendId, new MomentCallBack());
        }
    }

    public void informTopic(int position) {
        mDataSource.informTopic(mMomentsVos.get(position).getTopicId(), new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean bo) {
                mReportLive.setValue(bo);
            }
        });
    }

    /**
     * The moment is removed from the local list only when the server confirms with true.
     */
    public void shieldTopic(int position) {
        mDataSource.shieldTopic(mMomentsVos.get(position).getTopicId(), new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean bo) {
                if (bo) {
                    mMomentsVos.remove(position);
                    mLiveMoments.setValue(mMomentsVos);
                }
            }
        });
    }


    public MutableLiveData<MomentsVo> getLikeTopicLive() {
        return likeTopicLive;
    }

    /**
     * After a success the moment records its own position, so the likeTopicLive observer can tell
     * which row to redraw.
     */
    public void likeTopic(int position) {
        mDataSource.likeTopic(mMomentsVos.get(position).getTopicId(), new RequestMultiplyCallBack<LikeResultVO>() {
            @Override
            public void onSuccess(LikeResultVO likeResultVO) {
                mMomentsVos.get(position).setLike(likeResultVO.getStatus() == 1);
                mMomentsVos.get(position).setLikeCount(likeResultVO.getLikeCount());
                mMomentsVos.get(position).setPosition(position);
                likeTopicLive.setValue(mMomentsVos.get(position));
            }

            @Override
            public void onFail(ApiException apiException) {

            }
        });
    }

    public int getCpage() {
        return mCpage;
    }

    public void setCpage(int cpage) {
        this.mCpage = cpage;
    }


    public void setPersonMomentType(int momentType) {
        this.personMomentType = momentType;
    }

    public void setFriendId(long userId) {
        this.friendId = userId;
    }

    public MutableLiveData<Boolean> getLoadAllFlagLive() {
        return loadAllFlagLive;
    }

    public MutableLiveData<List<MyMomentsNoticeVO>> getNotceVOsLive() {
        return mNotceVOsLive;
    }

    public MutableLiveData<LikeResultVO> getLikeLive() {
        return mLikeLive;
    }

    public MutableLiveData<Boolean> getReportLive() {
        return mReportLive;
    }

    public MutableLiveData<List<MomentsVo>> getLiveMoments() {
        return mLiveMoments;
    }

    public MutableLiveData<Boolean> getPublishLive() {
        return publishLive;
    }

    //只刷新列表中的某条数据
    public void refresSingleMoment(int position, boolean like, int likecount, int commentCount, int shareCount) {
        // A negative position leaves the list unchanged.
        if (position < 0) {
            return;
        }
        // The like state is always overwritten, while a negative count means that count stays as
        // it was.
        isRefresSingle = true;
        mMomentsVos.get(position).setLike(like);
        if (likecount >= 0) {
            mMomentsVos.get(position).setLikeCount(likecount);
        }

        if (commentCount >= 0) {
            mMomentsVos.get(position).setCommentCount(commentCount);
        }
        if (shareCount >= 0) {
            mMomentsVos.get(position).setShareCount(shareCount);
        }
        mLiveMoments.setValue(mMomentsVos);
    }

    public void setSharePosi(int posi) {
        sharePosi = posi;
    }

    /**
     * Uses the position from the latest setSharePosi, which defaults to 0; the list must hold that
     * index.
     */
    public MomentsVo getShareDynamic() {
        return mMomentsVos.get(sharePosi);
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }


    /**
     * Handles every moment page request; it decides whether to replace or append from mCpage at
     * the time the response arrives.
     */
    class MomentCallBack implements RequestMultiplyCallBack<List<MomentsVo>> {

        @Override
        public void onSuccess(List<MomentsVo> momentsVos) {
            // Page 1 replaces the cached list with the response list, and later pages are appended
            // to it.
            if (mCpage == 1) {
                mMomentsVos = momentsVos;
            } else {
                mMomentsVos.addAll(momentsVos);
            }
            mLiveMoments.setValue(mMomentsVos);
            // The recommended feed is treated as one page: it is marked complete at once and
            // mCpage never advances.
            if (mType == 1) {
                loadAllFlagLive.setValue(true);
            } else {
                // With mPageSize 30, a page of 30 sets mCpage to 2, while a page of 12 marks the
                // list complete and leaves mCpage unchanged.
                if (momentsVos.size() < mPageSize) {
                    loadAllFlagLive.setValue(true);
                } else {
                    mCpage++;
                }
            }

        }

        @Override
        public void onFail(ApiException apiException) {
            // The error message is logged, and the exception is passed on through failLive.
            Log.d("ddd", apiException.getMsg());
            failLive.setValue(apiException);
        }
    }

}
