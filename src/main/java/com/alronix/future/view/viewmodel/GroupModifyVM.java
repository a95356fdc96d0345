/*
 * Holds one group's editable profile and sends each edit to GroupModifyDataSource. setGroupInfo
 * must be called first, since every modify method reads the id from mGroupVO. When the server
 * confirms a change, the matching setter writes the new value into mGroupVO and republishes it
 * through mGroupLive. Name, introduction and notice changes also post a FutureEvent on the default
 * EventBus, and most edits show a success or failure toast.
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
import com.alronix.future.libdata.datasource.remote.GroupModifyDataSource;
import com.alronix.future.libdata.vo.GroupHomeVO;

import org.greenrobot.eventbus.EventBus;

public class GroupModifyVM extends BaseViewModel {
    private GroupModifyDataSource mDataSource = new GroupModifyDataSource(this);

    /**
     * Shared group object that every setter changes in place and reposts; it stays null until
     * setGroupInfo runs.
     */
    private GroupHomeVO mGroupVO;

    private MutableLiveData<GroupHomeVO> mGroupLive = new MutableLiveData<>();

    public GroupModifyVM(@NonNull Application application) {
        super(application);
    }


    /**
     * 修改群头像
     *
     * @param url
     */
    public void modifyGroupFace(String url) {
        // The new face url is applied locally only when the server returns true; either way a
        // toast reports the result, and a failed request shows the failure toast.
        mDataSource.modifyGroupFaceUrl(mGroupVO.getId(), url, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    setGroupFace(url);
                }
                UIUtils.toastLongMessage(aBoolean ? BaseUtil.getContext().getString(R.string.modify_success) : BaseUtil.getContext().getString(R.string.modify_fail));
            }

            @Override
            public void onFail(ApiException exception) {
                UIUtils.toastLongMessage(BaseUtil.getContext().getString(R.string.modify_fail));
            }
        });
    }

    /**
     * 开启/关闭 全员禁言
     *
     * @param forbid
     */
    public void modifyOnlyAdminSpeak(boolean forbid) {
        // Uses the single-method RequestCallBack and ignores its result, so this change neither
        // updates mGroupVO nor shows a toast.
        mDataSource.modifyOnlyAdminSpeak(mGroupVO.getId(), forbid, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }
        });
    }

    /**
     * 修改群名称
     *
     * @param name
     */
    public void modifyGroupName(String name) {
        mDataSource.modifyGroupName(mGroupVO.getId(), name, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    setGroupName(name);
                    // Posted only for a confirmed change, after the local name is updated.
                    EventBus.getDefault().post(new FutureEvent(9501, 1));
                }
                UIUtils.toastLongMessage(aBoolean ? BaseUtil.getContext().getString(R.string.modify_success) : BaseUtil.getContext().getString(R.string.modify_fail));
            }

            @Override
            public void onFail(ApiException exception) {
                UIUtils.toastLongMessage(BaseUtil.getContext().getString(R.string.modify_fail));
            }
        });
    }

    /**
     * 设置群简介
     *
     * @param introduce
     */
    public void modifyIntroduce(String introduce) {
        mDataSource.modifyIntroduction(mGroupVO.getId(), introduce, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    setGroupIntroduce(introduce);
                    EventBus.getDefault().post(new FutureEvent(9501, 1));
                }
                UIUtils.toastLongMessage(aBoolean ? BaseUtil.getContext().getString(R.string.modify_success) : BaseUtil.getContext().getString(R.string.modify_fail));
            }

            @Override
            public void onFail(ApiException exception) {
                UIUtils.toastLongMessage(BaseUtil.getContext().getString(R.string.modify_fail));
            }
        });
    }

    /**
     * 设置群公告
     *
     * @param notice
     */
    public void modifyNotice(String notice) {
        // A failed request shows the publish-failure toast, while a false result shows the
        // modify-failure toast instead.
        mDataSource.modifyNotification(mGroupVO.getId(), notice, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onFail(ApiException exception) {
                UIUtils.toastLongMessage(BaseUtil.getContext().getString(R.string.publish_fail));
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    mGroupVO.setNotification(notice);
                    mGroupLive.setValue(mGroupVO);
                    // Inside the true branch the ternary always picks the success message.
                    UIUtils.toastLongMessage(aBoolean ? BaseUtil.getContext().getString(R.string.modify_success) : BaseUtil.getContext().getString(R.string.modify_fail));
                    EventBus.getDefault().post(new FutureEvent(9501, 1));
                } else {
                    UIUtils.toastLongMessage(BaseUtil.getContext().getString(R.string.modify_fail));
                }
            }
        });
    }

    /**
     * 设置入群方式
     *
     * @param type
     */
    public void modifyJoinType(int type) {
        // Choosing the option that is already set sends no request.
        if (type == mGroupVO.getApplyJoinOption())
            return;
        mDataSource.modifyApplyJoinOption(mGroupVO.getId(), type, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Applies the new option on any success callback, whatever boolean comes back; a
                // failure leaves the local option unchanged.
                setJoinOption(type);
            }

            @Override
            public void onFail(ApiException exception) {

            }
        });
    }

    public MutableLiveData<GroupHomeVO> getGroupLive() {
        return mGroupLive;
    }

    /**
     * Each setter changes the shared mGroupVO and reposts the same object, so observers receive
     * the same instance carrying the updated field.
     */
    public void setGroupFace(String s) {
        mGroupVO.setGroupFaceUrl(s);
        mGroupLive.setValue(mGroupVO);
    }

    public void setGroupName(String s) {
        mGroupVO.setGroupName(s);
        mGroupLive.setValue(mGroupVO);
    }

    public void setGroupIntroduce(String s) {
        mGroupVO.setIntroduction(s);
        mGroupLive.setValue(mGroupVO);
    }

    public void setJoinOption(int s) {
        mGroupVO.setApplyJoinOption(s);
        mGroupLive.setValue(mGroupVO);
    }

    public GroupHomeVO getGroupVO() {
        return mGroupVO;
    }

    /**
     * Replaces the held group and publishes it; later setters and modify calls work on this
     * instance.
     */
    public void setGroupInfo(GroupHomeVO groupInfo) {
        mGroupVO = groupInfo;
        mGroupLive.setValue(mGroupVO);
    }
}
