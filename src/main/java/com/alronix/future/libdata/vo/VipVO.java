/*
 * Wraps a list of ListBean entries; each entry holds a user id, nickname, avatar, medal picture
 * and role type.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class VipVO extends BaseVo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested, so entries exist without an outer VipVO; read-only and filled as received.
     */
    public static class ListBean extends BaseVo {
        private long userId;
        private String nickname;
        private String faceUrl;
        private String adornMedalPictureUrl;
        private int roleType;

        public long getUserId() {
            return userId;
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

        public int getRoleType() {
            return roleType;
        }
    }
}
