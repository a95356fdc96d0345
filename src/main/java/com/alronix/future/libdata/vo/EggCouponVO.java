/*
 * Groups coupon counts into a gold part and a silver part, each a nested class with one int
 * couponSize. Either part is null until set, so check the part before reading its count.
 */
package com.alronix.future.libdata.vo;

public class EggCouponVO {

    private GoldBean gold;
    private SilverBean silver;

    public GoldBean getGold() {
        return gold;
    }

    public void setGold(GoldBean gold) {
        this.gold = gold;
    }

    public SilverBean getSilver() {
        return silver;
    }

    public void setSilver(SilverBean silver) {
        this.silver = silver;
    }

    /**
     * GoldBean and SilverBean have the same shape but are distinct types, so neither can be
     * assigned to the other.
     */
    public static class GoldBean {

        private int couponSize;

        public int getCouponSize() {
            return couponSize;
        }

        public void setCouponSize(int couponSize) {
            this.couponSize = couponSize;
        }
    }

    public static class SilverBean {

        private int couponSize;

        public int getCouponSize() {
            return couponSize;
        }

        public void setCouponSize(int couponSize) {
            this.couponSize = couponSize;
        }
    }
}
