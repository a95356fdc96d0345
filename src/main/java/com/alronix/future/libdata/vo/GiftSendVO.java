/*
 * A sent-gift record with gift, quantity, coin value, time text and the names of everyone who
 * received it.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class GiftSendVO extends BaseVo {
    private long id;
    private String giftName;
    private String pictureUrl;
    private int quantity;
    private int goldCoin;
    private String sendTime;
    /**
     * One gift can go to several receivers, so names are a list; the getter returns the held list
     * itself.
     */
    private List<String> receiveNicknames;

    public long getId() {
        return id;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public String getSendTime() {
        return sendTime;
    }

    public List<String> getReceiveNicknames() {
        return receiveNicknames;
    }
}
