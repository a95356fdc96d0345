/*
 * Pairs a faceUrl with an inviteCode, both package-private strings read and written through plain
 * getters and setters.
 */
package com.alronix.future.libdata.vo;

public class InvitorInfoVO {

    String faceUrl;
    String inviteCode;

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
