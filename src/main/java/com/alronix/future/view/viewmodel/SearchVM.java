/*
 * Runs two independent searches: groups through SearchDataSource.searchGroupByNumber and users by
 * name through UserSearchDataSource. Each publishes its result list to its own LiveData. Both
 * ignore failures, so after a failed search observers keep the previous value.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.datasource.remote.SearchDataSource;
import com.alronix.future.libdata.datasource.remote.UserSearchDataSource;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.GroupSearchVO;

import java.util.List;

public class SearchVM extends BaseViewModel {

    private SearchDataSource mSearchDataSource = new SearchDataSource(this);
    private UserSearchDataSource mUserSearchDataSource = new UserSearchDataSource(this);

    MutableLiveData<List<GroupSearchVO>> groupsLive = new MutableLiveData<>();

    MutableLiveData<List<ContactVO>> userSearchLive = new MutableLiveData<>();

    /**
     * The last group search result, kept alongside groupsLive.
     */
    List<GroupSearchVO> mSearchVOS;
    public SearchVM(@NonNull Application application) {
        super(application);
    }


    public void searcGroup(String keyWord){
        mSearchDataSource.searchGroupByNumber(keyWord, new RequestMultiplyCallBack<List<GroupSearchVO>>() {
            @Override
            public void onSuccess(List<GroupSearchVO> result) {
                mSearchVOS = result;

                groupsLive.setValue(mSearchVOS);
            }

            // Left empty, so on failure groupsLive keeps its earlier value and the view gets no
            // signal.
            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    /**
     * 搜索用户
     */
    public void searchUser(String name){
        // The fixed arguments 1 and 100 are passed unchanged on every call, so repeated searches
        // for the same name send the same request.
        mUserSearchDataSource.searchUserListCountAll(name, 1, 100, new RequestMultiplyCallBack<List<ContactVO>>() {
            @Override
            public void onSuccess(List<ContactVO> result) {
                userSearchLive.setValue(result);
            }

            // Like the group search, failures post nothing to userSearchLive.
            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    public MutableLiveData<List<ContactVO>> getUserSearchLive() {
        return userSearchLive;
    }

    public MutableLiveData<List<GroupSearchVO>> getGroupsLive() {
        return groupsLive;
    }
}
