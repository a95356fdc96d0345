/*
 * Write-only report about one music item: musicId, an int type and a free-text reason, set through
 * setters.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class MusicInformParam extends BaseVo {
    private long musicId;
    private int type;
    private String reason;

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
