/*
 * Version-check result: whether an update exists and whether it is forced.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class AppVersionVO extends BaseVo {
    private boolean isUpdate;
    private boolean isForceUpdate;

    /**
     * Getter names keep the doubled prefix that comes from the field names.
     */
    public boolean isIsUpdate() {
        return isUpdate;
    }

    public boolean isIsForceUpdate() {
        return isForceUpdate;
    }
}
