/*
 * Drives the home screen: it fetches the user's public page, base info, app version and unread
 * friend-activity count from HomeUserDataSource, and publishes each through its own LiveData.
 * Profile replies are also copied into shared preferences through FutureApplication.getSpUtils(),
 * so other code can read the values without a fetch. getUserHome and getUserBaseInfo write some of
 * the same keys, so the reply that arrives last wins. refreshLocalRemark copies non-empty friend
 * remarks from the Tencent IM friend list into a local database table through its friendRemarkDao.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.FutureApplication;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.DBThread;
import com.alronix.future.libdata.datasource.local.LocalRemarkDataSource;
import com.alronix.future.libdata.datasource.remote.HomeUserDataSource;
import com.alronix.future.libdata.persistent.FriendRemark;
import com.alronix.future.libdata.vo.AppVersionVO;
import com.alronix.future.libdata.vo.UserBaseInfoVo;
import com.alronix.future.libdata.vo.UserHomeVO;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * Home界面vm
 **/
public class HomeViewModel extends BaseViewModel {


    /**
     * Remote source for every network call in this class, created in the constructor.
     */
    HomeUserDataSource mUserHomeRepository;

    MutableLiveData<UserHomeVO> mUserHomeData = new MutableLiveData<>();

    MutableLiveData<UserBaseInfoVo> mBaseInfoLive = new MutableLiveData<>();

    MutableLiveData<Integer> mUnreadCountLive = new MutableLiveData<>();

    MutableLiveData<AppVersionVO> mVersionLive = new MutableLiveData<>();

    /**
     * Backed by the friendRemarkDao of the database obtained from FutureApplication.
     */
    LocalRemarkDataSource mLocalRemarkDataSource;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        mUserHomeRepository = new HomeUserDataSource(this);
        mLocalRemarkDataSource = new LocalRemarkDataSource(FutureApplication.getRoomDataBase().friendRemarkDao());
    }

    public void refreshLocalRemark() {
        // Errors from the IM SDK are ignored, and the stored remarks are left unchanged.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                // Final so that the Runnable below can capture it.
                final List<FriendRemark> remarks = new ArrayList<>();
                // Every row is tagged with the logged-in user id, read from the preferences key
                // user_id.
                String userId = String.valueOf(FutureApplication.getSpUtils().getString("user_id"));
                for (TIMFriend friend : timFriends) {
                    // Friends whose remark is null or empty are skipped. Example: three friends
                    // with remarks A, empty and B produce two rows.
                    if (!TextUtils.isEmpty(friend.getRemark())) {
                        remarks.add(new FriendRemark(userId,
                                friend.getIdentifier(),
                                friend.getRemark()));
                    }
                }
                //批量保存到数据库
                DBThread.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        // The batch write runs on DBThread rather than inline in the IM callback.
                        mLocalRemarkDataSource.insertOrupdates(remarks);
                    }
                });
            }
        });
    }

    /**
     * 检测版本更新
     */
    public void checkUpdate() {
        mUserHomeRepository.getAppVersion(new RequestCallBack<AppVersionVO>() {
            @Override
            public void onSuccess(AppVersionVO appVersionVO) {
                // The version object is published exactly as received; whether to prompt for an
                // update is left to observers.
                mVersionLive.setValue(appVersionVO);
            }
        });
    }

    /**
     * 获取我的好友动态未读数量
     */
    public void getUnreadCount() {
        mUserHomeRepository.getOwnUnreadCount(new RequestMultiplyCallBack<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // The count is saved under dynamic_unread before observers are notified, so
                // anything reading that key during dispatch sees the new value.
                FutureApplication.getSpUtils().put("dynamic_unread", integer.intValue());
                mUnreadCountLive.setValue(integer);
            }

            // Failures are ignored, so the previous count stays in both preferences and LiveData.
            @Override
            public void onFail(ApiException exception) {
            }
        });
    }

    /**
     * 规则确认
     */
    public void agree() {
        // A null callback is passed, so nothing in this class reports the outcome.
        mUserHomeRepository.agree(null);
    }

    public void getUserBaseInfo() {
        mUserHomeRepository.getBaseinfo(new RequestMultiplyCallBack<UserBaseInfoVo>() {
            @Override
            public void onSuccess(UserBaseInfoVo userBaseInfoVo) {

                // Preferences are written before mBaseInfoLive is set, so observers that read
                // these keys see this reply's values. The recharge amount is stored as its
                // toString text.
                FutureApplication.getSpUtils().put("adornMedalPictureUrl", userBaseInfoVo.getAdornMedalPictureUrl());
                FutureApplication.getSpUtils().put("faceUrl", userBaseInfoVo.getFaceUrl());
                FutureApplication.getSpUtils().put("nick_name", userBaseInfoVo.getNickname());
                FutureApplication.getSpUtils().put("charge_remain", userBaseInfoVo.getRechargeMoney().toString());
                FutureApplication.getSpUtils().put("invitor_face", userBaseInfoVo.getInviteUserFaceUrl());
                FutureApplication.getSpUtils().put("group_grade", userBaseInfoVo.getGroupType());

                // The login_word key stores whether the password is empty.
                FutureApplication.getSpUtils().put("login_word", userBaseInfoVo.isPasswordEmpty());
                FutureApplication.getSpUtils().put("mobile", userBaseInfoVo.getMobile());
                mBaseInfoLive.setValue(userBaseInfoVo);
            }

            @Override
            public void onFail(ApiException exception) {
            }
        });
    }

    /**
     * 获取个人公众页
     */
    public void getUserHome() {
        mUserHomeRepository.getUserHome(new RequestMultiplyCallBack<UserHomeVO>() {
            @Override
            public void onSuccess(UserHomeVO userHomeVO) {
                // Observers are notified before the preference writes below. Because setValue
                // dispatches synchronously to active observers, an observer that reads these keys
                // during that dispatch still sees the previous values.
                mUserHomeData.setValue(userHomeVO);

                FutureApplication.getSpUtils().put("adornMedalPictureUrl",
                        userHomeVO.getAdornMedalPictureUrl());

                FutureApplication.getSpUtils().put("nick_name", userHomeVO.getNickname());
                FutureApplication.getSpUtils().put("sign", userHomeVO.getSelfSignature());
                FutureApplication.getSpUtils().put("gift_thredhold", userHomeVO.getGiftGoldCoin());
                // Numeric flags become booleans: 1 maps to true and any other value to false.
                // allow_type below follows the same rule.
                FutureApplication.getSpUtils().put("is_hide", userHomeVO.getInvisible() == 1 ? true : false);
                FutureApplication.getSpUtils().put("is_shield", userHomeVO.isForbidTrumpet());
                FutureApplication.getSpUtils().put("allow_type", userHomeVO.getAllowType() == 1 ? true : false);
                FutureApplication.getSpUtils().put("is_certify", userHomeVO.isCertification());
                FutureApplication.getSpUtils().put("member_id", userHomeVO.getMemberId());
                FutureApplication.getSpUtils().put("charge_remain", userHomeVO.getRechargeMoney().toString());
                FutureApplication.getSpUtils().put("issue_url", userHomeVO.getIssueUrl());
                FutureApplication.getSpUtils().put("invitor_face", userHomeVO.getInviteUserFaceUrl());

                FutureApplication.getSpUtils().put("hide_original_pwd", userHomeVO.isHideOldPassword());
                FutureApplication.getSpUtils().put("charmLevel", userHomeVO.getLevel());
                FutureApplication.getSpUtils().put("powerLevel", userHomeVO.getLevel());
            }

            // Failures are ignored, so the previously stored preferences remain.
            @Override
            public void onFail(ApiException exception) {
            }
        });
    }

    public MutableLiveData<AppVersionVO> getVersionLive() {
        return mVersionLive;
    }

    public MutableLiveData<Integer> getUnreadCountLive() {
        return mUnreadCountLive;
    }

    public MutableLiveData<UserBaseInfoVo> getBaseInfoLive() {
        return mBaseInfoLive;
    }

    public MutableLiveData<UserHomeVO> getUserHomeData() {
        return mUserHomeData;
    }
}
