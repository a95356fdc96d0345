/*
 * Backs another user's profile page. getUserProfile loads the profile, caches it in mUserProfileVo
 * and publishes it; every later action edits that cached object and republishes it, so the page
 * redraws without refetching. attention, cancelAttention, addFriend and deleteFriend read the id
 * from the cache, so getUserProfile must have succeeded first. removeFlagLive tells a list screen
 * to refresh, and removeFriend reports the outcome of a friend deletion.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.FriendshipDataSource;
import com.alronix.future.libdata.datasource.remote.UserProfileDataSource;
import com.alronix.future.libdata.vo.UserProfileVo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

public class UseProfileVM extends BaseViewModel {

    private UserProfileDataSource mUserProfileDataSource=new UserProfileDataSource(this);
    private FriendshipDataSource mFriendshipDataSource=new FriendshipDataSource(this);
    //对方的主页资料
    private MutableLiveData<UserProfileVo> mProfileVoMutableLiveData=new MutableLiveData<>();
    /**
     * Set to true after blacklisting, unfollowing or a successful friend deletion; this class
     * never sets it to false.
     */
    private MutableLiveData<Boolean> removeFlagLive=new MutableLiveData<>();
    private MutableLiveData<Boolean> removeFriend=new MutableLiveData<>();

    /**
     * Cached profile that the action callbacks mutate in place and resend as the same instance.
     */
    private UserProfileVo mUserProfileVo;
    public UseProfileVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 举报 
     */
    public void inform(long friendId){
        // The only feedback is a toast with the existing success message; no LiveData changes.
        mUserProfileDataSource.inform(friendId, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                UIUtils.toastLongMessage("举报成功");
            }
        });
    }
    /**
     * 在用户主页的黑名单操作 
     */
    public void addToBlackList(long userId){
        if(mFriendshipDataSource==null){
            mFriendshipDataSource=new FriendshipDataSource(this);
        }
        mFriendshipDataSource.blackListAdd(userId, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // aBoolean is not checked, so any success callback marks the cached profile
                // blocked, whichever userId was sent.
                removeFlagLive.setValue(true);
                mUserProfileVo.setBlac(true);
                mProfileVoMutableLiveData.setValue(mUserProfileVo);
            }
        });
    }
    /**
     * 关注 
     */
    public void attention(){
        // The follow flag becomes true on any success callback, whatever aBoolean holds.
        mUserProfileDataSource.attention(mUserProfileVo.getId(), new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                mUserProfileVo.setIsFollow(true);
                mProfileVoMutableLiveData.setValue(mUserProfileVo);
            }
        });
    }

    /**
     * 取消关注 
     */
    public void cancelAttention(){
        mUserProfileDataSource.cancelAttention(mUserProfileVo.getId(), new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Unfollowing raises removeFlagLive, while following does not.
                removeFlagLive.setValue(true);
                mUserProfileVo.setIsFollow(false);
                mProfileVoMutableLiveData.setValue(mUserProfileVo);
            }
        });
    }

    /**
     * 添加好友
     */
    public void addFriend(String verifyWord){
        if(mFriendshipDataSource==null){
            mFriendshipDataSource=new FriendshipDataSource(this);
        }
        mFriendshipDataSource.add(mUserProfileVo.getId(),verifyWord, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                UIUtils.toastLongMessage("添加成功");
            }
        });
    }

    public MutableLiveData<Boolean> getRemoveFriend() {
        return removeFriend;
    }

    /**
     * 删除好友
     */
    public void deleteFriend(){

        if(mFriendshipDataSource==null){
            mFriendshipDataSource=new FriendshipDataSource(this);
        }
        mFriendshipDataSource.delete(mUserProfileVo.getId(), new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                //标记该从列表中删除
                removeFriend.setValue(b);
                if(b){
                    removeFlagLive.setValue(true);
                    //删除自己列表中用户的好友标记
                    mUserProfileVo.setIsFriend(false);
                    mProfileVoMutableLiveData.setValue(mUserProfileVo);
                    //删除该会话
                    ConversationManagerKit.getInstance().deleteRealConversation("yihou_" + mUserProfileVo.getId(),false);


                }
            }
        });
    }

    /**
     * 删除黑名单并且更新UI数据
     */
    public void blackListDelete(long userId){
        if(mFriendshipDataSource==null){
            mFriendshipDataSource=new FriendshipDataSource(this);
        }
        mFriendshipDataSource.blackListDelete(userId, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                mUserProfileVo.setBlac(false);
                mProfileVoMutableLiveData.setValue(mUserProfileVo);
            }
        });
    }
    /**
     * 是否要刷新黑名单列表，标记
     */
    public MutableLiveData<Boolean> getRemoveFlagLive() {
        return removeFlagLive;
    }

    /**
     * Replacing the LiveData object leaves observers registered on the previous instance without
     * further updates.
     */
    public void setRemoveFlagLive(MutableLiveData<Boolean> removeFlagLive) {
        this.removeFlagLive = removeFlagLive;
    }

    public void getUserProfile(String userId){
        mUserProfileDataSource.getFriendHomepage(userId, new RequestCallBack<UserProfileVo>() {
            @Override
            public void onSuccess(UserProfileVo userProfileVo) {
                   // Overwrites the earlier cache, so local edits made by the action methods are
                   // replaced by server data.
                   mUserProfileVo=userProfileVo;
                   mProfileVoMutableLiveData.setValue(mUserProfileVo);
            }
        });
    }


    public MutableLiveData<UserProfileVo> getProfileVoMutableLiveData() {
        return mProfileVoMutableLiveData;
    }
}
