/*
 * Holds a user listed as nearby, as read from a response: profile fields, age, self signature, a
 * distance split into value and unit, last online interval and an online flag. All fields are
 * read-only.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class NearbyUserVO extends BaseVo {
    private long id;
    private String nickname;
    private String faceUrl;
    private String adornMedalPictureUrl;
    private int gender;
    private String age;
    private String selfSignature;
    /**
     * The distance comes as two strings, a value and a unit, and nothing here converts between
     * units.
     */
    private String distanceValue;
    private String distanceUnit;
    private String lastOnlineInterval;
    private boolean isOnline;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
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

    public String getAge() {
        return age;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public String getDistanceValue() {
        return distanceValue;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getLastOnlineInterval() {
        return lastOnlineInterval;
    }

    /**
     * The accessor is isIsOnline because the field itself is named isOnline.
     */
    public boolean isIsOnline() {
        return isOnline;
    }
}
