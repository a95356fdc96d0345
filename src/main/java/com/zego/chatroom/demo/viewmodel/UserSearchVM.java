/*
 * Pages through a user search, keeping the search text set by setSearchContent and letting
 * BasePagerVM track the page and take the results.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alronix.future.libdata.BasePagerVM;
import com.alronix.future.libdata.datasource.remote.UserSearchDataSource;
import com.alronix.future.libdata.vo.ContactVO;

public class UserSearchVM extends BasePagerVM<ContactVO> {
    private String searchContent;
    private UserSearchDataSource mUserSearchDataSource = new UserSearchDataSource(this);

    public UserSearchVM(@NonNull Application application) {
        super(application);
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    public void getPageData() {
        // The term is read anew on every page request, so changing it mid-paging changes what
        // later pages query.
        mUserSearchDataSource.searchUserListCountAll(searchContent, mCurPage, mPageSize,this);
    }

}
