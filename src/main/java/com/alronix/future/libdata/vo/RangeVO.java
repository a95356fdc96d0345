/*
 * Holds one entry in a ranking list: user and member ids, profile fields, the rank as a number and
 * as display text, a tag, a score with its unit, and a flag for hiding the tag. All fields are
 * read-only.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class RangeVO extends BaseVo {
    private long userId;
    private String memberId;
    private String nickname;
    private String faceUrl;
    private String adornMedalPictureUrl;
    private int gender;
    /**
     * ranking is numeric and rankingShow is its display text; both come as received, and nothing
     * here ties one to the other.
     */
    private int ranking;
    private String rankingShow;
    private String tag;
    private String score;
    private String scoreUnit;
    /**
     * Read alongside tag; nothing in this class acts on it.
     */
    private boolean hideTag;

    public long getUserId() {
        return userId;
    }

    public String getMemberId() {
        return memberId;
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

    public int getRanking() {
        return ranking;
    }

    public String getRankingShow() {
        return rankingShow;
    }

    public String getTag() {
        return tag;
    }

    public String getScore() {
        return score;
    }

    public String getScoreUnit() {
        return scoreUnit;
    }

    public boolean isHideTag() {
        return hideTag;
    }
}
