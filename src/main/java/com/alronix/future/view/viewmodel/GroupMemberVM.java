/*
 * Drives a paged, searchable list of a group's members with two actions: toggling a member's admin
 * role and marking exactly one member as chosen. Pages come from GroupDataSource with the group
 * id, the owner-exclusion flag and the search text. Role changes go through a
 * GroupModifyDataSource that is created on first use. Both actions edit items in the loaded list
 * and republish it so the view redraws.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.BasePagerVM;
import com.alronix.future.libdata.datasource.remote.GroupDataSource;
import com.alronix.future.libdata.datasource.remote.GroupModifyDataSource;
import com.alronix.future.libdata.vo.GroupUserVO;

public class GroupMemberVM extends BasePagerVM<GroupUserVO> {
    private String mSearch = "";
    private long mGroupId;
    private boolean mExclude;
    GroupDataSource mGroupDataSource;
    GroupModifyDataSource mModifyDataSource;
    private GroupUserVO checkUser;
    /**
     * Indices into mDatas of the previously and currently checked rows; -1 means none yet.
     */
    private int oldPosi = -1;
    private int newPosi = -1;


    public GroupMemberVM(@NonNull Application application) {
        super(application);
        mGroupDataSource = new GroupDataSource(this);

    }

    public void setGroupId(long groupId) {
        this.mGroupId = groupId;
    }

    public void setExcludeOwner(boolean exclude) {
        this.mExclude = exclude;
    }

    @Override
    public void getPageData() {
        mGroupDataSource.getGroupUserList(mExclude, mGroupId, mSearch, mCurPage, mPageSize, this);
    }

    /**
     * 搜索群成员
     *
     * @param search
     */
    public void search(String search) {
        // Unlike the other member screens, a repeated search text still triggers a reload from
        // page 1.
        this.mSearch = search;
        mCurPage = 1;
        loadAll.setValue(false);
        getPageData();
    }


    /**
     * 设置/取消 管理员
     *
     * @param position
     */
    public void setManager(int position) {
        // Created lazily on the first role change; the constructor only builds the group data
        // source.
        if (mModifyDataSource == null) {
            mModifyDataSource = new GroupModifyDataSource(this);
        }
        GroupUserVO user = mDatas.get(position);
        int type = user.getRoleType();

        // Role 0 is promoted and role 1 is demoted; any other role type sends no request. The list
        // item's role changes only after the call succeeds, found again by the same position.
        if (type == 0) {
            mModifyDataSource.setGroupAdmin(user.getId(), new RequestMultiplyCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    mDatas.get(position).setRoleType(1);
                    mListLive.setValue(mDatas);
                }

                @Override
                public void onFail(ApiException exception) {

                }
            });


        } else if (type == 1) {
            mModifyDataSource.cancelGroupAdmin(user.getId(), new RequestMultiplyCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    mDatas.get(position).setRoleType(0);
                    mListLive.setValue(mDatas);
                }

                @Override
                public void onFail(ApiException exception) {

                }
            });

        }
    }

    /**
     * 设置选中
     *
     * @param position
     */
    public void setCheck(int position) {
        // Single selection: checking row 2 and then row 5 leaves oldPosi 2 and newPosi 5, checks
        // row 5 and unchecks row 2. Tapping row 5 again returns here, so this method never clears
        // the choice.
        if (position == newPosi) {
            return;
        }
        //新选择项
        if (newPosi >= 0){
            oldPosi = newPosi;
        }
        newPosi = position;
        checkUser = mDatas.get(newPosi);
        mDatas.get(newPosi).setChecked(true);
        if (oldPosi != newPosi){
            if (oldPosi >= 0){
                mDatas.get(oldPosi).setChecked(false);
            }
        }
        mListLive.setValue(mDatas);

    }



    public GroupUserVO getCheckUser() {
        return checkUser;
    }

    public boolean isExclude() {
        return mExclude;
    }

}
