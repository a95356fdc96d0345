/*
 * A single give-away user: a numeric id, a separate string memberID, nickname and face.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class GiveAwayVO extends BaseVo {
    private long id;
    private String memberID;
    private String nickname;
    private String faceUrl;

    public long getId() {
        return id;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
