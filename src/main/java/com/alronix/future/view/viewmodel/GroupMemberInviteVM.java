/*
 * Drives a paged list of the user's friends from which several are picked to invite into a group.
 * getPageData passes the page, the search text and the group id to ContactDataSource.
 * togglePosition keeps the selected contacts and their ids in step and publishes the count.
 * inviteUsers sends the ids as one comma-separated string and posts the returned boolean to
 * inviteLive for the screen to observe. setGroupId must be called before loading or inviting, as
 * both read mGroupId.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.BasePagerVM;
import com.alronix.future.libdata.datasource.remote.ContactDataSource;
import com.alronix.future.libdata.datasource.remote.GroupModifyDataSource;
import com.alronix.future.libdata.vo.ContactVO;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberInviteVM extends BasePagerVM<ContactVO> {
    private String mSearch = "";
    private long mGroupId;
    private boolean mExclude;
    private List<ContactVO> mSelectUsrs = new ArrayList<>();
    private List<Long> mSelectIds = new ArrayList<>();
    private MutableLiveData<Integer> inviteCount = new MutableLiveData<>();
    /**
     * Receives the boolean reported by a completed invite request; nothing is posted when the
     * request fails.
     */
    private MutableLiveData<Boolean> inviteLive = new MutableLiveData<>();

    ContactDataSource mContactDataSource;
    GroupModifyDataSource mModifyDataSource;
    private MutableLiveData<List<ContactVO>> selectLive = new MutableLiveData<>();

    public GroupMemberInviteVM(@NonNull Application application) {
        super(application);
        mContactDataSource = new ContactDataSource(this);
        mModifyDataSource = new GroupModifyDataSource(this);
    }

    public void setGroupId(long groupId) {
        this.mGroupId = groupId;
    }

    @Override
    public void getPageData() {
        mContactDataSource.getMyFriendList(mCurPage, mPageSize, mSearch, mGroupId, this);
    }

    /**
     * Flips the row, adds it once to both selection lists or removes it from both, then
     * republishes the selection, the count and the list.
     */
    public void togglePosition(int position) {
        mDatas.get(position).toggle();
        if (mDatas.get(position).isCheck()) {
            if (!mSelectUsrs.contains(mDatas.get(position))) {
                mSelectUsrs.add(mDatas.get(position));
                mSelectIds.add(mDatas.get(position).getId());
            }
        } else {
            if (mSelectUsrs.contains(mDatas.get(position))) {
                mSelectUsrs.remove(mDatas.get(position));
                mSelectIds.remove(mDatas.get(position).getId());
            }
        }
        selectLive.setValue(mSelectUsrs);
        inviteCount.setValue(mSelectUsrs.size());
        mListLive.setValue(mDatas);
    }

    public void getUserBySearch(String search) {
        // Returns early when the trimmed text equals the current search; otherwise it stores the
        // text as given, resets to page 1 and reloads.
        if (search.trim().equals(mSearch))
            return;
        this.mSearch = search;
        mCurPage = 1;
        loadAll.setValue(false);
        getPageData();
    }

    public void inviteUsers() {
        if (ValidateUtil.isBlack(mSelectIds))
            return;
        StringBuilder builder = new StringBuilder();
        for (Long id : mSelectIds) {
            builder.append(id).append(",");
        }
        // Drops the trailing comma from the joined ids, so "5,9," is sent as "5,9"; the early
        // return above guarantees at least one id.
        mModifyDataSource.inviteJoinGroup(mGroupId, builder.toString().substring(0, builder.length() - 1), new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                inviteLive.setValue(aBoolean);
            }

            @Override
            public void onFail(ApiException exception) {

            }
        });

    }

    public MutableLiveData<List<ContactVO>> getSelectLive() {
        return selectLive;
    }

    public MutableLiveData<Boolean> getInviteLive() {
        return inviteLive;
    }

    public MutableLiveData<Integer> getInviteCount() {
        return inviteCount;
    }

}
