/*
 * Loads one group's home record and the user's own group list, and sends group actions (create,
 * join, quit, dissolve, edit notice, edit nickname, mute) through the group data sources, exposing
 * the results as LiveData. getGroupHome caches the record in mGroupHomeVO. Every action except
 * create and list paging reads that cached record, so getGroupHome must succeed before those
 * actions are called; the mute call does nothing until then. Successful notice and nickname edits
 * patch the cached record and republish it instead of refetching. The list is paged: mPage
 * advances only after a full page, and regetPageGroups starts again from page one.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.GroupDataSource;
import com.alronix.future.libdata.datasource.remote.GroupModifyDataSource;
import com.alronix.future.libdata.param.GroupCreateParam;
import com.alronix.future.libdata.vo.GroupHomeVO;
import com.alronix.future.libdata.vo.GroupInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupVM extends BaseViewModel {

    /**
     * Created once in the constructor and used for the home fetch, create, join, quit, dissolve
     * and list calls.
     */
    GroupDataSource mGroupDataSource;

    /**
     * Group home record from the last getGroupHome success. Actions read its id, and the edit
     * callbacks change this same object in place before republishing it.
     */
    GroupHomeVO mGroupHomeVO;

    /**
     * Built lazily by whichever edit method runs first, then reused by the others.
     */
    GroupModifyDataSource mModifyDataSource;

    /**
     * Set to true once a page shorter than mPageSize arrives, and to false after a full page.
     */
    private MutableLiveData<Boolean> mAllLive = new MutableLiveData<>();

    /**
     * Accumulated list across pages. On page one it becomes the returned list object itself, and
     * later pages are appended to that object.
     */
    List<GroupInfoVO> mInfoVOS;

    MutableLiveData<List<GroupInfoVO>> infosLive = new MutableLiveData<>();


    /**
     * Next page to request, starting at 1. Example: with mPageSize 15, a reply of 15 items moves
     * it to 2, while a reply of 7 leaves it unchanged and sets mAllLive to true.
     */
    private int mPage = 1;
    private int mPageSize = 15;

    MutableLiveData<GroupHomeVO> mGroupHomeLive = new MutableLiveData<>();

    /**
     * Shared result channel for create, quit and dissolve, so an observer receives only a Boolean
     * and cannot tell which action produced it.
     */
    MutableLiveData<Boolean> mOperateLive = new MutableLiveData<>();

    public GroupVM(@NonNull Application application) {
        super(application);
        mGroupDataSource = new GroupDataSource(this);
    }


    /**
     * 获取群组首页对象
     *
     * @param groupId
     */
    public void getGroupHome(long groupId) {
        // The record is cached before it is published, so observers reacting to mGroupHomeLive can
        // already call the action methods.
        mGroupDataSource.getGroupHome(groupId, new RequestCallBack<GroupHomeVO>() {
            @Override
            public void onSuccess(GroupHomeVO groupHomeVO) {
                mGroupHomeVO = groupHomeVO;
                mGroupHomeLive.setValue(mGroupHomeVO);
            }
        });
    }

    /**
     * 创建群组
     *
     * @param param
     */
    public void addGroup(final GroupCreateParam param) {
        mGroupDataSource.addGroup(param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String imGroupId) {
                // The returned group id is not kept; the outcome is reported only as true.
                mOperateLive.setValue(true);
            }
        });
    }

    /**
     * 申请加入群聊
     */
    public void applyJoinGroup() {
        // Join option 2 is refused on the client with a toast, and no request is sent.
        if (mGroupHomeVO.getApplyJoinOption() == 2) {
            UIUtils.toastLongMessage(BaseUtil.getContext().getString(R.string.can_not_join_tip));
            return;
        }
        mGroupDataSource.applyJoinGroup(mGroupHomeVO.getId(), new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

                if (aBoolean) {
                    //发送申请成功
                    UIUtils.toastLongMessage(BaseUtil.getContext().getString(R.string.apply_ok));
                }
                // For join option 0, role type 0 is written onto the cached record, which is then
                // republished without a refetch. This happens whatever aBoolean was.
                if (mGroupHomeVO.getApplyJoinOption() == 0) {
                    //自由加入
                    mGroupHomeVO.setRoleType(0);
                    mGroupHomeLive.setValue(mGroupHomeVO);
                }

            }
        });
    }

    /**
     * 获取自己的群聊列表
     */
    public void getPageGroups() {
        mGroupDataSource.getOwnGroupList(mPage, mPageSize, new RequestMultiplyCallBack<List<GroupInfoVO>>() {
            @Override
            public void onSuccess(List<GroupInfoVO> groupInfoVOS) {
                // Gives the append branch below a list even if the first reply handled is not for
                // page one.
                if (mInfoVOS == null) {
                    mInfoVOS = new ArrayList<>();
                }
                // Page one replaces everything, which is how regetPageGroups clears old rows.
                if (mPage == 1) {
                    mInfoVOS = groupInfoVOS;
                } else {
                    mInfoVOS.addAll(mInfoVOS.size(), groupInfoVOS);
                }


                infosLive.setValue(mInfoVOS);
                // A short page is taken as the last one. Because mPage only advances after a full
                // page, calling again after the end requests the same page number.
                if (groupInfoVOS.size() < mPageSize) {
                    //所有的数据都拿到了
                    mAllLive.setValue(true);
                } else {
                    mAllLive.setValue(false);
                    mPage++;
                }
            }

            // Failures are dropped: no LiveData changes and mPage stays the same, so a retry asks
            // for the same page.
            @Override
            public void onFail(ApiException exception) {
            }
        });
    }

    /**
     * 退出群聊
     */
    public void quitGroup() {
        mGroupDataSource.quitGroup(mGroupHomeVO.getId(), new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // The server's Boolean is passed through unchanged, and dissolve below does the
                // same.
                mOperateLive.setValue(aBoolean);
            }

            @Override
            public void onFail(ApiException exception) {
            }
        });
    }

    /**
     * 解散群聊
     */
    public void destoryGroup() {
        mGroupDataSource.destroyGroup(mGroupHomeVO.getId(), new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                mOperateLive.setValue(aBoolean);
            }

            @Override
            public void onFail(ApiException exception) {
            }
        });
    }

    /**
     * 修改群聊公告
     *
     * @param introduce
     */
    public void modifyNotice(final String introduce) {
        // Lazy creation shared with the other edit methods.
        if (mModifyDataSource == null) {
            mModifyDataSource = new GroupModifyDataSource(this);
        }
        mModifyDataSource.modifyNotification(mGroupHomeVO.getId(),
                introduce,
                new RequestMultiplyCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // Only a true reply updates the cached notification, republishes the
                        // record, shows the success toast and posts a FutureEvent with code 9502
                        // and no payload on the default EventBus. A false reply and a request
                        // failure both show the failure toast.
                        if (aBoolean) {
                            //更新本地
                            mGroupHomeVO.setNotification(introduce);
                            mGroupHomeLive.setValue(mGroupHomeVO);

                            UIUtils.toastLongMessage(BaseUtil.getContext().getString(R.string.publish_ok));

                            EventBus.getDefault().post(new FutureEvent(9502, null));

                        } else {
                            UIUtils.toastLongMessage(BaseUtil.getContext().getString(R.string.publish_fail));
                        }
                    }

                    @Override
                    public void onFail(ApiException exception) {
                        UIUtils.toastLongMessage(BaseUtil.getContext().getString(R.string.publish_fail));
                    }
                });
    }

    /**
     * 修改用户在群聊中昵称
     *
     * @param inputContent
     */
    public void modifyGroupNickName(final String inputContent) {

        if (mModifyDataSource == null) {
            mModifyDataSource = new GroupModifyDataSource(this);
        }

        mModifyDataSource.modifyGroupNickname(mGroupHomeVO.getId(),
                inputContent,
                new RequestMultiplyCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // Same pattern as modifyNotice: a true reply patches the cached nickname,
                        // republishes the record and posts the 9502 event.
                        if (aBoolean) {
                            //本地保存更新
                            mGroupHomeVO.setGroupNickname(inputContent);
                            mGroupHomeLive.setValue(mGroupHomeVO);

                            UIUtils.toastLongMessage(BaseUtil.getContext().getString(R.string.modify_success));


                            EventBus.getDefault().post(new FutureEvent(9502, null));
                        } else {
                            UIUtils.toastLongMessage(BaseUtil.getContext().getString(R.string.modify_fail));
                        }
                    }

                    @Override
                    public void onFail(ApiException exception) {
                        UIUtils.toastLongMessage(BaseUtil.getContext().getString(R.string.modify_fail));
                    }
                });
    }

    /**
     * 设置个人在群消息免打扰
     *
     * @param noDisturb true:开启
     */
    public void modifyUserGroupNoDisturb(boolean noDisturb) {
        //消息免打扰
        if (mGroupHomeVO != null) {
            // Without a loaded home record the request is skipped silently.
            if (mModifyDataSource == null) {
                mModifyDataSource = new GroupModifyDataSource(this);
            }
            // Nothing in this view model changes on success, and nothing is published.
            mModifyDataSource.modifyUserGroupNoDisturb(mGroupHomeVO.getId(),
                    noDisturb, new RequestCallBack<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {

                        }
                    });
        }
    }

    public GroupHomeVO getGroupHomeVO() {
        return mGroupHomeVO;
    }

    public MutableLiveData<GroupHomeVO> getGroupHomeLive() {
        return mGroupHomeLive;
    }

    public MutableLiveData<Boolean> getOperateLive() {
        return mOperateLive;
    }

    public List<GroupInfoVO> getInfoVOS() {
        return mInfoVOS;
    }

    public MutableLiveData<Boolean> getAllLive() {
        return mAllLive;
    }

    public MutableLiveData<List<GroupInfoVO>> getInfosLive() {
        return infosLive;
    }

    /**
     * 刷新群聊列表
     */
    public void regetPageGroups() {
        // Resetting to 1 makes the next reply replace mInfoVOS instead of appending to it.
        mPage = 1;
        getPageGroups();
    }
}
