/*
 * Tracks which contacts the user has picked for a gift, using a list of the picked contacts and a
 * parallel list of their ids. renderHandle runs the parent's handling for a row, then adds that
 * row's contact to both lists or removes it, depending on its check state, and posts the contact
 * list to LiveData. clearSelected empties both lists and posts again. setSelectUsrs replaces the
 * contact list and rebuilds the ids without posting.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libdata.vo.ContactVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 通讯录里面的用户列表>>>选择用户>>>赠送的ViewModel
 */

public class ContactGiftVM extends GiftVM {
    private MutableLiveData<List<ContactVO>> mSelectedUsrsLive = new MutableLiveData<>();

    private List<ContactVO> mSelectUsrs = new ArrayList<>();

    /**
     * Ids are kept in the same order as mSelectUsrs, each parsed from the contact's id with
     * Long.valueOf.
     */
    private List<Long> mSelectIds = new ArrayList<>();

    public ContactGiftVM(@NonNull Application application) {
        super(application);

    }

    @Override
    public void renderHandle(int requestCode) {
        super.renderHandle(requestCode);
        // requestCode is used as the index into mContactVOS. The row's check state after
        // super.renderHandle decides whether it is added or removed.
        if (mContactVOS.get(requestCode).isCheck()) {
            // 选中了
            if (!mSelectUsrs.contains(mContactVOS.get(requestCode))) {
                mSelectUsrs.add(mContactVOS.get(requestCode));
                mSelectIds.add(Long.valueOf(mContactVOS.get(requestCode).getId()));
            }
        } else {
            // 取消了
            if (mSelectUsrs.contains(mContactVOS.get(requestCode))) {
                mSelectUsrs.remove(mContactVOS.get(requestCode));
                // The argument is a boxed Long, so remove deletes by value rather than by index.
                mSelectIds.remove(Long.valueOf(mContactVOS.get(requestCode).getId()));
            }
        }

        // 选择列表有变化
        mSelectedUsrsLive.setValue(mSelectUsrs);
    }

    public MutableLiveData<List<ContactVO>> getSelectedUsrsLive() {
        return mSelectedUsrsLive;
    }

    public List<ContactVO> getSelectUsrs() {
        return mSelectUsrs;
    }

    public List<Long> getSelectIds() {
        return mSelectIds;
    }

    public void setSelectUsrs(List<ContactVO> selectUsrs) {
        // The ids are rebuilt from the given users, so both lists keep matching.
        mSelectUsrs = selectUsrs;
        mSelectIds.clear();
        for (ContactVO usr : selectUsrs) {
            mSelectIds.add(Long.valueOf(usr.getId()));
        }
    }

    public void clearSelected() {
        mSelectUsrs.clear();
        mSelectIds.clear();
        mSelectedUsrsLive.setValue(mSelectUsrs);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only the contact list is cleared here; the id list is left unchanged.
        mSelectUsrs.clear();
    }
}
