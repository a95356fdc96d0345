/*
 * A name and value pair where the value stays a string and callers parse it.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class GiftThresholdVO extends BaseVo {
    private String dataName;
    private String dataValue;

    public String getDataName() {
        return dataName;
    }

    public String getDataValue() {
        return dataValue;
    }
}
