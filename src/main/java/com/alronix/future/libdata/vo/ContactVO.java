/*
 * A contact row with profile fields plus two locally mutable pieces: a selection flag for
 * multi-select and a settable remark and pyIndex for display and sorting.
 */
package com.alronix.future.libdata.vo;

import android.text.TextUtils;
import com.alronix.future.libcommon.base.BaseVo;

public class ContactVO extends BaseVo {
    private long id;
    private String memberId;
    private String nickname;
    private String remark;
    private String faceUrl;
    private String adornMedalPictureUrl;
    private int gender;
    private String selfSignature;
    private String pyIndex;
    private boolean joinGroup;
    private boolean check;

    public long getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getAdornMedalPictureUrl() {
        return adornMedalPictureUrl;
    }

    public int getGender() {
        return gender;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public String getPyIndex() {
        return pyIndex;
    }

    public void setPyIndex(String pyIndex) {
        this.pyIndex = pyIndex;
    }

    public boolean isJoinGroup() {
        return joinGroup;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Remark wins when it has text. TextUtils.isEmpty treats null and "" alike, so a remark of ""
     * gives the nickname, and if both are null the result is null.
     */
    public String getTarget() {
        return TextUtils.isEmpty(remark) ? nickname : remark;
    }
    
    /**
     * Flips the selection used by list pickers. setCheck sets it outright.
     */
    public void toggle() {
        check = !check;
    }
}
