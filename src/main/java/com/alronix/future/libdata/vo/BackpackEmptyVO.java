/*
 * Pairs a user id with a sum kept as a string.
 */
package com.alronix.future.libdata.vo;

public class BackpackEmptyVO {

    private long userId;
    private String sum;

    public long getUserId() {
        return userId;
    }

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
