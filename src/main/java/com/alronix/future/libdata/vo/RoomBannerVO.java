/*
 * Holds a room banner with only the picture to show, read-only.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class RoomBannerVO extends BaseVo {
    private String showPic;

    public String getShowPic() {
        return showPic;
    }
}
