/*
 * Loads an honor record, either the current user's or a friend's, and applies wear, show and hide
 * actions to it. Both loaders replace the single cached mHornorVO and publish it on mHonors, so
 * the actions always edit whichever record loaded last. After a successful request, each action
 * rewrites the flags on that cached record across its award-medal and medal lists and republishes
 * it without refetching.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.UserHonorDataSource;
import com.alronix.future.libdata.vo.HornorVO;

public class HonorVM extends BaseViewModel {

    private UserHonorDataSource mUserHonorDataSource;

    /**
     * One of the get methods must load this before any action reply arrives, because the render
     * methods iterate over it. onCleared drops it.
     */
    private HornorVO mHornorVO;

    private MutableLiveData<HornorVO> mHonors = new MutableLiveData<>();

    private MutableLiveData<Boolean> mWearLive = new MutableLiveData<>();

    private MutableLiveData<Boolean> mShowLive = new MutableLiveData<>();

    private MutableLiveData<Boolean> mcancelShowLive = new MutableLiveData<>();


    public HonorVM(@NonNull Application application) {
        super(application);
        mUserHonorDataSource = new UserHonorDataSource(this);
    }

    /**
     * 获取用户荣誉
     */
    public void getUserHonors() {
        mUserHonorDataSource.getUserHonor(new RequestCallBack<HornorVO>() {
            @Override
            public void onSuccess(HornorVO hornorVO) {
                mHornorVO = hornorVO;
                mHonors.setValue(mHornorVO);
            }
        });
    }

    /**
     * 获取好友荣誉
     *
     * @param userId
     */
    public void getFriendHonors(long userId) {
        mUserHonorDataSource.getFriendHonor(userId, new RequestCallBack<HornorVO>() {
            @Override
            public void onSuccess(HornorVO hornorVO) {
                // Overwrites any record loaded earlier by getUserHonors, since both loaders share
                // this field and mHonors.
                mHornorVO = hornorVO;
                mHonors.setValue(mHornorVO);
            }
        });
    }

    /**
     * 勋章佩戴
     *
     * @param id
     */
    public void wear(final long id) {
        // Any success reply triggers the local update, whatever Boolean it carries; show and
        // cancelShow behave the same way.
        mUserHonorDataSource.adornMedal(id, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                //佩戴成功
                renderWearInfo(id);
            }
        });
    }

    /**
     * Wearing is exclusive across both lists. Example: with medals 3, 5 and 8, wear(5) leaves only
     * 5 adorned and clears 3 and 8.
     */
    private void renderWearInfo(long medalId) {
        for (HornorVO.MedalVO vo : mHornorVO.getAwardMedalVOs()) {
            if (vo.getId() == medalId) {
                vo.setAdorn(true);
            } else {
                vo.setAdorn(false);
            }
        }
        for (HornorVO.MedalVO vo : mHornorVO.getMedalVOs()) {
            if (vo.getId() == medalId) {
                vo.setAdorn(true);
            } else {
                vo.setAdorn(false);
            }
        }

        mHonors.setValue(mHornorVO);
    }

    /**
     * 展示荣誉
     */
    public void show(final long id) {
        mUserHonorDataSource.showMedal(id, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                renderShow(id);
            }
        });
    }

    /**
     * 隐藏荣誉
     */
    public void cancelShow(final long id) {
        mUserHonorDataSource.cancelShowMedal(id, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                renderHide(id);
            }
        });
    }

    /**
     * Showing is exclusive in the same way as wearing, so showing one medal unmarks every other
     * medal in both lists.
     */
    private void renderShow(long medalId) {
        for (HornorVO.MedalVO vo : mHornorVO.getAwardMedalVOs()) {
            if (vo.getId() == medalId) {
                vo.setShow(true);
            } else {
                vo.setShow(false);
            }
        }
        for (HornorVO.MedalVO vo : mHornorVO.getMedalVOs()) {
            if (vo.getId() == medalId) {
                vo.setShow(true);
            } else {
                vo.setShow(false);
            }
        }

        mHonors.setValue(mHornorVO);
    }


    /**
     * Hiding one medal marks only that medal as not shown; the other medals keep their flags.
     */
    private void renderHide(long medalId) {
        for (HornorVO.MedalVO vo : mHornorVO.getAwardMedalVOs()) {
            if (vo.getId() == medalId) {
                vo.setShow(false);
            }
        }
        for (HornorVO.MedalVO vo : mHornorVO.getMedalVOs()) {
            if (vo.getId() == medalId) {
                vo.setShow(false);
            }
        }

        mHonors.setValue(mHornorVO);
    }

    public MutableLiveData<Boolean> getWearLive() {
        return mWearLive;
    }

    public MutableLiveData<Boolean> getShowLive() {
        return mShowLive;
    }

    public MutableLiveData<Boolean> getMcancelShowLive() {
        return mcancelShowLive;
    }

    public MutableLiveData<HornorVO> getHonors() {
        return mHonors;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops the cached record when the view model is cleared.
        mHornorVO = null;
    }
}
