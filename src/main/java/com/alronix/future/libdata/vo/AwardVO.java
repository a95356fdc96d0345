/*
 * An award result: total money, coupon count and the list of prizes won.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class AwardVO extends BaseVo {
    /**
     * A plain double, so sums over it can carry rounding error.
     */
    private double money;
    private int couponSize;
    private List<ResultBean> result;

    public double getMoney() {
        return money;
    }

    public int getCouponSize() {
        return couponSize;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * A single prize entry. isEffects is an int code here, not a boolean as in GiftVO.
     */
    public static class ResultBean extends BaseVo {
        private String name;
        private String pictureUrl;
        private int goldCoin;
        /**
         * Count of this prize won, separate from the coupon total above.
         */
        private int size;
        private int isEffects;

        public String getName() {
            return name;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public int getGoldCoin() {
            return goldCoin;
        }

        public int getSize() {
            return size;
        }

        public int getIsEffects() {
            return isEffects;
        }
    }
}
