/*
 * Holds a name, which has only a getter, and a channel, which has only a setter.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class ThirdPartVO extends BaseVo {
    private String name;
    private int channel;

    public String getName() {
        return name;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
