/*
 * Request body for sending a gift, with setters and no getters, so only reflective code such as a
 * serializer reads the values back.
 */
package com.alronix.future.libdata.entity;

import com.alronix.future.libcommon.base.BaseVo;

public class GiftParamBean extends BaseVo {
    private long giftId;
    private int quantity;
    private String greeting;
    /**
     * type is free text; nothing here restricts its values.
     */
    private String type;

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public void setType(String type) {
        this.type = type;
    }
}
