/*
 * A single prize in the egg pool with its coin value, effect code and draw weight.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class EggPool extends BaseVo {
    private String name;
    private String pictureUrl;
    private int goldCoin;
    private int isEffects;
    /**
     * Relative weight as a double; nothing here normalises weights to sum to one.
     */
    private double prizeWeight;

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public int getIsEffects() {
        return isEffects;
    }

    public double getPrizeWeight() {
        return prizeWeight;
    }
}
