/*
 * Loads another user's profile and lets the current screen follow that user or add them as a
 * friend, publishing the profile through one LiveData. getUserProfile must succeed before
 * addFriend or the no-argument attention, since both read the id from the stored profile. The
 * follow call then flips isFollow on that same object and republishes it. Only success callbacks
 * are handled, so a failed request leaves the state unchanged.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.FriendshipDataSource;
import com.alronix.future.libdata.datasource.remote.UserProfileDataSource;
import com.alronix.future.libdata.vo.UserProfileVo;

public class ChatRoomVM extends BaseViewModel {
    /*关注用户*/
    private UserProfileDataSource mUserProfileDataSource;
    /*添加好友*/
    private FriendshipDataSource mFriendshipDataSource;
    /**
     * Last profile from getUserProfile; null until that request succeeds.
     */
    private UserProfileVo mUserProfileVo;
    private MutableLiveData<UserProfileVo> mProfileVoMutableLiveData = new MutableLiveData<>();

    public ChatRoomVM(@NonNull Application application) {
        super(application);
        mFriendshipDataSource = new FriendshipDataSource(this);
        mUserProfileDataSource = new UserProfileDataSource(this);
    }

    /**
     * 获取用户个人详情
     * @param userId
     */
    public void getUserProfile(String userId){
        mUserProfileDataSource.getFriendHomepage(userId,
                new RequestCallBack<UserProfileVo>() {
                    @Override
                    public void onSuccess(UserProfileVo userProfileVo) {
                        mUserProfileVo = userProfileVo;
                        mProfileVoMutableLiveData.setValue(mUserProfileVo);
                    }
                });
    }

    /**添加好友*/
    public void addFriend(String friendId){
        if (mFriendshipDataSource == null)
            mFriendshipDataSource = new FriendshipDataSource(this);
        // The first id comes from the stored profile and friendId is the second; success only
        // shows a toast and changes no state.
        mFriendshipDataSource.add(mUserProfileVo.getId(), friendId, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                UIUtils.toastLongMessage("添加成功");
            }
        });

    }

    /* 关注用户*/
    public void attention(){
        mUserProfileDataSource.attention(mUserProfileVo.getId(), new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                mUserProfileVo.setIsFollow(true);
                mProfileVoMutableLiveData.setValue(mUserProfileVo);
            }
        });
    }


    public void attention(long userId) {
        // Follows by id with a null callback, so neither mUserProfileVo nor the LiveData is
        // updated.
        mUserProfileDataSource.attention(userId,null);
    }

    public MutableLiveData<UserProfileVo> getProfileVoMutableLiveData() {
        return mProfileVoMutableLiveData;
    }

}
