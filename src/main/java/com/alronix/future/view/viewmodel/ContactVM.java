/*
 * Backs the contact screens: it asks ContactDataSource and a lazily created UserSearchDataSource
 * for data and publishes each reply into LiveData fields that the UI reads through the getters.
 * The friend-request methods share mNewFriendsVOList. getNewFriendList fills it, and the accept,
 * refuse and delete methods then index it by position, so it must be loaded before any of them
 * runs. All five search methods write into the same mPrecisionLive, so observers see whichever
 * reply arrived last. Only searchPrecisionUser is paged, through mCurpage, mContacts and
 * mLoadAllFlag.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.FutureApplication;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.ContactDataSource;
import com.alronix.future.libdata.datasource.remote.UserSearchDataSource;
import com.alronix.future.libdata.vo.BookHomeVO;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.NewFriendsVO;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class ContactVM extends BaseViewModel {
    /**
     * Accumulated results of searchPrecisionUser: the first page replaces it and later pages are
     * appended to it.
     */
    List<ContactVO> mContacts = new ArrayList<>();
    /**
     * 1-based page for the next precision-search request; reSearchPrecision resets it to 1, and it
     * advances only after a full page.
     */
    private int mCurpage = 1;
    private int pageSize = 15;
    ContactDataSource mContactDataSource = new ContactDataSource(this);
    MediatorLiveData<List<ContactVO>> mIdolList = new MediatorLiveData<>();
    MediatorLiveData<List<ContactVO>> MyFansListLive = new MediatorLiveData<>();
    MediatorLiveData<List<ContactVO>> mFriendList = new MediatorLiveData<>();
    MediatorLiveData<List<ContactVO>> mBlackList = new MediatorLiveData<>();
    MediatorLiveData<List<ContactVO>> mSearchList = new MediatorLiveData<>();
    MutableLiveData<Boolean> mRemarkLive = new MutableLiveData<>();
    MutableLiveData<BookHomeVO> mHomeVOMutableLiveData = new MutableLiveData<>();



    /**
     * Publishes the home summary and also stores its idol and fans sizes under the keys idol_count
     * and fans_count through the application's SpUtils; on failure nothing is published or stored.
     */
    public void findHome() {
        mContactDataSource.findHome(new RequestMultiplyCallBack<BookHomeVO>() {
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSuccess(BookHomeVO bookHomeVO) {
                mHomeVOMutableLiveData.setValue(bookHomeVO);
                FutureApplication.getSpUtils().put("idol_count", bookHomeVO.getIdolSize());
                FutureApplication.getSpUtils().put("fans_count", bookHomeVO.getFansSize());
            }
        });
    }

    /**
     * Created by whichever search method runs first, then shared by all of them.
     */
    UserSearchDataSource mSearchDataSource;
    MutableLiveData<List<ContactVO>> mPrecisionLive = new MutableLiveData<>();
    MutableLiveData<List<NewFriendsVO>> mNewFriendsLive = new MutableLiveData<>();
    /**
     * Set from the latest getNewFriendList reply and null until one succeeds; the position-based
     * methods below read from it.
     */
    List<NewFriendsVO> mNewFriendsVOList;
    /**
     * The entry is removed locally only when the server answers true, so later entries shift down
     * one: deleting position 2 of 5 leaves 4, and the old position 3 is now at 2. Setting the same
     * list instance again is enough, because LiveData.setValue notifies observers on every call.
     */
    public void deleteFriendApply(final int position) {
        mContactDataSource.deleteFriendApply(mNewFriendsVOList.get(position).getId(), new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if(aBoolean) {
                    mNewFriendsVOList.remove(position);
                    mNewFriendsLive.setValue(mNewFriendsVOList);
                }
            }
        });
    }
    /**
     * Replaces the shared request list with the server's reply, which the accept, refuse and
     * delete methods then index into.
     */
    public void getNewFriendList() {
        mContactDataSource.getNewFriendsList(new RequestCallBack<List<NewFriendsVO>>() {
            @Override
            public void onSuccess(List<NewFriendsVO> newFriendsVOS) {
                mNewFriendsVOList = newFriendsVOS;
                mNewFriendsLive.setValue(mNewFriendsVOList);
            }
        });
    }

    /**
     * On a true reply the entry's status becomes 1, observers are notified, and the sender's IM
     * profile is requested; a failure shows the server message in a long toast.
     */
    public void agreeNewFried(final int position) {
        mContactDataSource.agreeNewFriend(mNewFriendsVOList.get(position).getId(), new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onFail(ApiException e) {
                UIUtils.toastLongMessage(e.getMsg());
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    mNewFriendsVOList.get(position).setStatus(1);
                    mNewFriendsLive.setValue(mNewFriendsVOList);
                    // Reads fromUserId from the same entry that was just marked with status 1.
                    pullFriendProfile(position);
                }
            }
        });
    }

    /**
     * Same flow as agreeNewFried, but it sets status 2 and requests no profile.
     */
    public void refuseNewFriend(final int position) {
        mContactDataSource.refuseNewFriend(mNewFriendsVOList.get(position).getId(), new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onFail(ApiException e) {
                UIUtils.toastLongMessage(e.getMsg());
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    mNewFriendsVOList.get(position).setStatus(2);
                    mNewFriendsLive.setValue(mNewFriendsVOList);
                }
            }
        });
    }

    /**
     * Builds the IM identifier by prefixing "yihou_" to the sender's user id and asks the Tencent
     * IM SDK for that single profile.
     */
    private void pullFriendProfile(int position) {
        List<String> list = new ArrayList<>();
        list.add("yihou_" + (mNewFriendsVOList.get(position).getFromUserId()));
        TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {

            }
        });
    }

    /**
     * Unpaged keyword search. Its reply becomes mPrecisionLive's value directly, without touching
     * mContacts or the paging state.
     */
    public void searchUserList(String keywords) {
        if (mSearchDataSource == null) {
            mSearchDataSource = new UserSearchDataSource(this);
        }
        mSearchDataSource.searchUserList(keywords, new RequestMultiplyCallBack<List<ContactVO>>() {
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSuccess(List<ContactVO> contactVOS) {
                mPrecisionLive.setValue(contactVOS);
            }
        });
    }


    /**
     * Starts a new precision search from page 1, so the reply replaces mContacts instead of being
     * appended.
     */
    public void reSearchPrecision(String keyWord) {
        mCurpage = 1;
        searchPrecisionUser(keyWord);
    }

    /**
     * Requests page mCurpage with pageSize results. Use reSearchPrecision for a new keyword and
     * this method for each further page.
     */
    public void searchPrecisionUser(String keyWord) {
        if (mSearchDataSource == null) {
            mSearchDataSource = new UserSearchDataSource(this);
        }
        mSearchDataSource.searchUserListCountAll(keyWord, mCurpage, pageSize, new RequestMultiplyCallBack<List<ContactVO>>() {
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSuccess(List<ContactVO> contactVOS) {
                // Page 1 takes the reply list itself; later pages are appended at the end of
                // mContacts.
                if (mCurpage == 1) {
                    mContacts = contactVOS;
                } else {
                    mContacts.addAll(mContacts.size(), contactVOS);
                }
                mPrecisionLive.setValue(mContacts);
                // A page shorter than pageSize means there are no more results. For pages of 15,
                // 15 and then 7 items, the flag is set after the third page and mCurpage stays at
                // 3. With a total of exactly 30, the flag is set only after an empty third page.
                if (contactVOS.size() < pageSize) {
                    mLoadAllFlag.setValue(true);
                } else {
                    mCurpage++;
                }
            }
        });
    }
    /**
     * Unpaged search over the idol list; like the other searches, its reply overwrites
     * mPrecisionLive.
     */
    public void searchIdos(String keywords) {
        if (mSearchDataSource == null) {
            mSearchDataSource = new UserSearchDataSource(this);
        }
        mSearchDataSource.searchUserIdolList(keywords, new RequestMultiplyCallBack<List<ContactVO>>() {
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSuccess(List<ContactVO> contactVOS) {
                mPrecisionLive.setValue(contactVOS);
            }
        });
    }


    /**
     * Same pattern as searchIdos, for the fans list.
     */
    public void searchFans(String keywords) {
        if (mSearchDataSource == null) {
            mSearchDataSource = new UserSearchDataSource(this);
        }
        mSearchDataSource.searchUserFansList(keywords, new RequestMultiplyCallBack<List<ContactVO>>() {
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSuccess(List<ContactVO> contactVOS) {
                mPrecisionLive.setValue(contactVOS);

            }
        });
    }

    /**
     * Same pattern as searchIdos, for the friend list.
     */
    public void seaerchFriend(String keyWord) {
        if (mSearchDataSource == null) {
            mSearchDataSource = new UserSearchDataSource(this);
        }
        mSearchDataSource.searchFriendList(keyWord, new RequestMultiplyCallBack<List<ContactVO>>() {
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSuccess(List<ContactVO> contactVOS) {
                mPrecisionLive.setValue(contactVOS);
            }
        });
    }


    /**
     * Publishes the server's boolean for the remark change; on failure mRemarkLive keeps its value
     * and observers get no callback.
     */
    public void remark(long userId, String remark) {
        mContactDataSource.remark(userId, remark, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                mRemarkLive.setValue(aBoolean);
            }
        });
    }

    /**
     * Only searchPrecisionUser writes this flag, and only with true.
     */
    MutableLiveData<Boolean> mLoadAllFlag = new MutableLiveData<>();

    public MutableLiveData<List<NewFriendsVO>> getNewFriendsLive() {
        return mNewFriendsLive;
    }

    public MutableLiveData<List<ContactVO>> getPrecisionLive() {
        return mPrecisionLive;
    }

    public MutableLiveData<Boolean> getLoadAllFlag() {
        return mLoadAllFlag;
    }

    public ContactVM(@NonNull Application application) {
        super(application);
    }

    public MediatorLiveData<List<ContactVO>> getIdolList() {
        return mIdolList;
    }

    public MediatorLiveData<List<ContactVO>> getFriendList() {
        return mFriendList;
    }

    public MediatorLiveData<List<ContactVO>> getBlackList() {
        return mBlackList;
    }

    public MediatorLiveData<List<ContactVO>> getMyFansListLive() {
        return MyFansListLive;
    }

    public MediatorLiveData<List<ContactVO>> getSearchList() {
        return mSearchList;
    }

    public MutableLiveData<Boolean> getRemarkLive() {
        return mRemarkLive;
    }

    public MutableLiveData<BookHomeVO> getHomeVOMutableLiveData() {
        return mHomeVOMutableLiveData;
    }
}
