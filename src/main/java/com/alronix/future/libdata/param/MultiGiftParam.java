/*
 * Request for one gift sent to several users; setters only.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class MultiGiftParam extends BaseVo {
    private long giftId;
    private String greeting;
    private List<Long> receiveUserIds;
    private String type;

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    /**
     * Stores the caller's list reference, so later changes to that list change what this request
     * carries.
     */
    public void setReceiveUserIds(List<Long> receiveUserIds) {
        this.receiveUserIds = receiveUserIds;
    }

    public void setType(String type) {
        this.type = type;
    }
}
