/*
 * Serves one paged contact list, whose kind is chosen by type, plus a paged group-member list to
 * screens that read the LiveData getters. getContacts sends the request for the current type and
 * page, and ContactsCallback replaces or extends mContactVOS, publishes it and sets the load-all
 * flag. getGorupMembers does the same for mGroupUserVOS. Position-based actions edit mContactVOS
 * in place and publish it again, while refreshRemark and removeItem need modifyIndex set
 * beforehand. Both lists share mCurPage and the load-all LiveData.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.datasource.remote.ContactDataSource;
import com.alronix.future.libdata.datasource.remote.FriendshipDataSource;
import com.alronix.future.libdata.datasource.remote.GroupDataSource;
import com.alronix.future.libdata.datasource.remote.UserSearchDataSource;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.GroupUserVO;

import java.util.ArrayList;
import java.util.List;

public class ContactVMPage extends BaseViewModel {

    public int getModifyIndex() {
        return modifyIndex;
    }

    public void setModifyIndex(int modifyIndex) {
        this.modifyIndex = modifyIndex;
    }

    /**
     * Must be one of the codes handled in getContacts; any other value makes getContacts send
     * nothing.
     */
    protected int type;
    /**
     * Starts at 0 and is not set by the constructor, and replies replace the list only when it
     * equals 1, so callers set it with setCurPage before the first request.
     */
    private int mCurPage;
    private int mPageSize = 15;
    /**
     * A value of -1 means unset; refreshRemark and removeItem throw a RuntimeException until
     * setModifyIndex supplies 0 or more.
     */
    int modifyIndex = -1; //待修改条目的下标
    ContactDataSource mContactDataSource = new ContactDataSource(this);
    /**
     * getContactVOS returns this same instance, so callers hold the list that the callbacks
     * change.
     */
    protected List<ContactVO> mContactVOS = new ArrayList<>();
    private List<GroupUserVO> mGroupUserVOS = new ArrayList<>();
    private MutableLiveData<Boolean> mMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ContactVO>> mContactsLive = new MutableLiveData<>();
    private MutableLiveData<List<GroupUserVO>> mMembersLive = new MutableLiveData<>();
    /**
     * Both data sources are created on first use.
     */
    UserSearchDataSource mSearchDataSource;
    FriendshipDataSource mFriendshipDataSource;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public ContactVMPage(@NonNull Application application) {
        super(application);
    }

    public int getCurPage() {
        return mCurPage;
    }

    public void setCurPage(int mCurPage) {
        this.mCurPage = mCurPage;
    }

    /**
     * An unknown type sends no request. Case 1888 is not paged. Its reply still goes through
     * ContactsCallback, but the page counter does not advance for it.
     */
    public void getContacts(String keyWord) {
        switch (type) {
            case 2003: //好友
                mContactDataSource.getMyFriendList(mCurPage,mPageSize,keyWord,null, new ContactsCallback());
                break;
            case 2004: //黑名单
                mContactDataSource.getMyBlackList(mCurPage,mPageSize,keyWord, new ContactsCallback());
                break;
            case 2001: //关注
                mContactDataSource.getMyIdolList(mCurPage,mPageSize,keyWord, new ContactsCallback());
                break;
            case 2002: //粉丝
                mContactDataSource.getMyFansList(mCurPage,mPageSize,keyWord, new ContactsCallback());
                break;
            case 1888: //搜索结果
                if (mSearchDataSource == null) {
                    mSearchDataSource = new UserSearchDataSource(this);
                }
                mSearchDataSource.searchUserList(keyWord, new ContactsCallback());
                break;
        }
    }

    /**
     * Follows the contact at postion; the reply does not change the local list.
     */
    public void attention(int postion) {
        mContactDataSource.attention(mContactVOS.get(postion).getId(), new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }
        });
    }

    /**
     * Removes the contact from the local list on any success reply, without checking the returned
     * boolean.
     */
    public void cancelAttention(int postion) {
        mContactDataSource.cancelAttention(mContactVOS.get(postion).getId(), new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean deleSuccess) {
                mContactVOS.remove(postion);
                mContactsLive.setValue(mContactVOS);
            }
        });
    }

    /**
     * Flips the entry's check flag and publishes the list again so observers redraw the selection.
     */
    public void renderHandle(int position){  //点击处理
        mContactVOS.get(position).setCheck(!getContactVOS().get(position).isCheck());
        mContactsLive.setValue(mContactVOS);
    }

    /**
     * Removes the contact from the blacklist through FriendshipDataSource and drops it locally on
     * any success reply.
     */
    public void removeBlacks(final int position){
        if(mFriendshipDataSource == null){
            mFriendshipDataSource = new FriendshipDataSource(this);
        }
      mFriendshipDataSource .blackListDelete(mContactVOS.get(position).getId(), new RequestCallBack<Boolean>() {
          @Override
          public void onSuccess(Boolean deleSuccess) {
              mContactVOS.remove(position);
              mContactsLive .setValue(mContactVOS);
          }
      });
    }

    public List<ContactVO> getContactVOS() {
        return mContactVOS;
    }

    /**
     * Applies the edited remark to the entry at modifyIndex locally, with no network call.
     */
    public void refreshRemark(String remark) {
        if (modifyIndex < 0) {
            throw new RuntimeException("please init index first");
        }
        mContactVOS.get(modifyIndex).setRemark(remark);
        mContactsLive.setValue(mContactVOS);
    }


    /**
     * 移除 modifyIndex 对应的条目
     */
    public void removeItem() {
        // modifyIndex keeps its value after removal, and later entries shift into that slot.
        if (modifyIndex < 0) {
            throw new RuntimeException("please init index first");
        }
        mContactVOS.remove(modifyIndex);
        mContactsLive.setValue(mContactVOS);
    }

    /**
     * Loads one page of a group's members filtered by keyWord. It shares mCurPage with the contact
     * list, so set the page to 1 before the first call.
     */
    public void getGorupMembers(String keyWord, long groupId) {
        if (mGroupDataSource == null) {
            mGroupDataSource = new GroupDataSource(this);
        }
        mGroupDataSource.getGroupUserList(false, groupId,keyWord, mCurPage, mPageSize, new RequestMultiplyCallBack<List<GroupUserVO>>() {

                    @Override
                    public void onSuccess(List<GroupUserVO> groupUserVOS) {
                        if (mCurPage == 1) {
                            mGroupUserVOS = groupUserVOS;
                        } else {
                            mGroupUserVOS.addAll(groupUserVOS);
                        }
                        mMembersLive.setValue(mGroupUserVOS);
                        // Same short-page rule as for contacts: a full page advances mCurPage, but
                        // only true is ever posted here.
                        if (groupUserVOS.size() < mPageSize) {
                            mMutableLiveData.setValue(true);
                        } else {
                            mCurPage++;
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    GroupDataSource mGroupDataSource;

    public MutableLiveData<List<GroupUserVO>> getMembersLive() {
        return mMembersLive;
    }

    public MutableLiveData<List<ContactVO>> getContactsLive() {
        return mContactsLive;
    }

    public MutableLiveData<Boolean> getLoadAllLive() {
        return mMutableLiveData;
    }


    /**
     * A new instance is made per request. It reads mCurPage and type when the reply arrives rather
     * than when the request is sent, so changing either in between changes how the reply is
     * merged.
     */
    class ContactsCallback implements RequestMultiplyCallBack<List<ContactVO>> {

        @Override
        public void onFail(ApiException e) {

        }

        @Override
        public void onSuccess(List<ContactVO> contactVOS) {
            // Page 1 takes the reply list as mContactVOS; any other page, including 0, is
            // appended.
            if (mCurPage == 1) {
                mContactVOS = contactVOS;
            } else {
                mContactVOS.addAll(contactVOS);
            }
            mContactsLive.setValue(mContactVOS);
            // A full page advances the page and sets the flag to false. A short page, or an unpaged
            // search result, sets it to true, which tells the UI to stop requesting more.
            if (type == 1888 || contactVOS.size() < mPageSize) {
                mMutableLiveData.setValue(true);
            } else {
                mCurPage++;
                mMutableLiveData.setValue(false);
            }
        }
    }

}
