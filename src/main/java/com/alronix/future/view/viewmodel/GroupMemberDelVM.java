/*
 * Drives a paged list of group members from which the user picks members to remove. Pages come
 * from GroupDataSource using the group id, the owner-exclusion flag and the current search text.
 * togglePosition flips a row's check state and keeps two parallel selections, the member objects
 * and their user ids, in step. deleteMembers sends the selected ids as one comma-separated string
 * and, on a true result, drops every checked row from the loaded list and resets the selection.
 * setGroupId and setExcludeOwner should be called before the first page load, since getPageData
 * reads both.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.BasePagerVM;
import com.alronix.future.libdata.datasource.remote.GroupDataSource;
import com.alronix.future.libdata.datasource.remote.GroupModifyDataSource;
import com.alronix.future.libdata.vo.GroupUserVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupMemberDelVM extends BasePagerVM<GroupUserVO> {
    private String mSearch = "";
    private long mGroupId;
    private boolean mExclude;
    /**
     * Selected members and their user ids; togglePosition always adds to or removes from both
     * lists together, and the contains check stops the same member being added twice.
     */
    private List<GroupUserVO> mSelectUsrs = new ArrayList<>();
    private List<Long> mSelectIds = new ArrayList<>();
    /**
     * Number of selected members, republished after each toggle and reset to 0 after a successful
     * delete.
     */
    private MutableLiveData<Integer> deleCount = new MutableLiveData<>();

    GroupDataSource mGroupDataSource;
    GroupModifyDataSource mModifyDataSource;
    private MutableLiveData<List<GroupUserVO>> selectLive = new MutableLiveData<>();

    public GroupMemberDelVM(@NonNull Application application) {
        super(application);
        mGroupDataSource = new GroupDataSource(this);
        mModifyDataSource = new GroupModifyDataSource(this);
    }

    public void setGroupId(long groupId) {
        this.mGroupId = groupId;
    }

    public void setExcludeOwner(boolean exclude) {
        this.mExclude = exclude;
    }

    public long getGroupId() {
        return mGroupId;
    }

    @Override
    public void getPageData() {
        mGroupDataSource.getGroupUserList(mExclude, mGroupId, mSearch, mCurPage, mPageSize, this);
    }

    public boolean isExclude() {
        return mExclude;
    }

    /**
     * Position must be a valid index into the loaded page list; after flipping the row, the
     * selection, the count and the list are all republished so the view redraws the check marks.
     */
    public void togglePosition(int position) {
        mDatas.get(position).toggle();
        if (mDatas.get(position).isChecked()) {
            if (!mSelectUsrs.contains(mDatas.get(position))) {
                mSelectUsrs.add(mDatas.get(position));
                mSelectIds.add(mDatas.get(position).getUserId());
            }
        } else {
            if (mSelectUsrs.contains(mDatas.get(position))) {
                mSelectUsrs.remove(mDatas.get(position));
                mSelectIds.remove(mDatas.get(position).getUserId());
            }
        }
        selectLive.setValue(mSelectUsrs);
        deleCount.setValue(mSelectUsrs.size());
        mListLive.setValue(mDatas);
    }

    public void deleteMembers() {
        // Nothing is sent when no ids are selected.
        if (ValidateUtil.isBlack(mSelectIds))
            return;
        StringBuilder builder = new StringBuilder();
        for (Long id : mSelectIds) {
            builder.append(id).append(",");
        }
        // Trims the trailing comma: ids 12 and 34 build "12,34," and are sent as "12,34". The list
        // is non-empty here, so the builder always holds at least two characters.
        mModifyDataSource.deleteGroupMember(mGroupId, builder.toString().substring(0, builder.length() - 1), new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    // Rows are removed by their own checked flag rather than by matching
                    // mSelectIds, and the iterator lets the list shrink while it is walked.
                    Iterator<GroupUserVO> iterator = mDatas.iterator();
                    while (iterator.hasNext()){
                        if (iterator.next().isChecked()){
                            iterator.remove();
                        }
                    }
                    mSelectUsrs.clear();
                    mSelectIds.clear();
                    selectLive.setValue(mSelectUsrs);
                    deleCount.setValue(0);
                    mListLive.setValue(mDatas);
                }
            }

            @Override
            public void onFail(ApiException exception) {

            }
        });
    }

    public void getMembersBySearch(String search) {
        // Repeating the current search text does nothing; new text restarts from page 1 and clears
        // loadAll before the fetch.
        if (search.equals(mSearch))
            return;
        this.mSearch = search;
        mCurPage = 1;
        loadAll.setValue(false);
        getPageData();
    }

    public MutableLiveData<List<GroupUserVO>> getSelectLive() {
        return selectLive;
    }

    public MutableLiveData<Integer> getDeleCount() {
        return deleCount;
    }

}
