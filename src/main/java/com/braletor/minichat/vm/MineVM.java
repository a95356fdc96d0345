package com.braletor.minichat.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.datasource.remote.MiniMineDataSource;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.GroupInfoVO;

import java.util.List;

//我的VM
public class MineVM extends BaseViewModel {
    /**
     * Page numbers start at 1; every list type shares this one counter.
     */
    private int curPage = 1;
    private int pageSize = 10;
    MiniMineDataSource mMiniMineDataSource = new MiniMineDataSource(this);
    MutableLiveData< ApiException > exceptionLive =  new MutableLiveData< ApiException >();
    MutableLiveData<List<ContactVO>> friendsLive = new MutableLiveData<List<ContactVO>>();
    MutableLiveData<List<ContactVO>> fansLive = new MutableLiveData<List<ContactVO>>();
    MutableLiveData<List<ContactVO>> IdolLive = new MutableLiveData<List<ContactVO>>();
    MutableLiveData<List<GroupInfoVO>> groupLive = new MutableLiveData<List<GroupInfoVO>>();

    public MineVM(@NonNull Application application) {
        super(application);
    }

    public int getPage() {
        return curPage;
    }

    /**
     * Only 1 is stored as given; any other argument adds one to the current page. For example, at
     * page 1, setPage(-1) gives 2, and setPage(1) brings it back to 1.
     */
    public void setPage(int curPage) {
        if (curPage == 1) {
            this.curPage = curPage;
        } else {
            this.curPage++;
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public MutableLiveData<List<ContactVO>> getFriendsLive() {
        return friendsLive;
    }

    public MutableLiveData<List<ContactVO>> getFansLive() {
        return fansLive;
    }

    public MutableLiveData<List<ContactVO>> getIdolLive() {
        return IdolLive;
    }

    public MutableLiveData<List<GroupInfoVO>> getGroupLive() {
        return groupLive;
    }
    public MutableLiveData<ApiException> getExceptionLive(){
        return exceptionLive;
    }

    public void loadFriends() {
        // Each request uses the current curPage and pageSize, so set the page before calling.
        // Failures are tagged with the tab label before being posted to the shared exceptionLive.
        mMiniMineDataSource.getMyFriendList(curPage, pageSize, "", null, new RequestMultiplyCallBack<List<ContactVO>>() {
            @Override
            public void onFail(ApiException apiException) {
                apiException.setTag("好友");
                // setValue must run on the main thread, so the callbacks are expected to be
                // delivered there.
                exceptionLive.setValue(apiException);
            }

            @Override
            public void onSuccess(List<ContactVO> contactVOList) {
                friendsLive.setValue(contactVOList);
            }
        });
    }

    public void loadFans() {
        mMiniMineDataSource.getMyFansList(curPage, pageSize, "", new RequestMultiplyCallBack<List<ContactVO>>() {
            @Override
            public void onFail(ApiException apiException) {
                apiException.setTag("粉丝");
                exceptionLive.setValue(apiException);
            }

            @Override
            public void onSuccess(List<ContactVO> contactVOList) {
                fansLive.setValue(contactVOList);
            }
        });
    }

    public void loadIdol() {
        mMiniMineDataSource.getMyIdolList(curPage, pageSize, "", new RequestMultiplyCallBack<List<ContactVO>>() {
            @Override
            public void onFail(ApiException apiException) {
                apiException.setTag("偶像");
                exceptionLive.setValue(apiException);
            }

            @Override
            public void onSuccess(List<ContactVO> contactVOList) {
                IdolLive.setValue(contactVOList);
            }
        });
    }

    public void loadGroup() {
        mMiniMineDataSource.getOwnGroupList(curPage, pageSize, new RequestMultiplyCallBack<List<GroupInfoVO>>() {
            @Override
            public void onFail(ApiException apiException) {
                apiException.setTag("群组");
                exceptionLive.setValue(apiException);
            }

            @Override
            public void onSuccess(List<GroupInfoVO> contactVOList) {
                groupLive.setValue(contactVOList);
            }
        });
    }

}
