/*
 * Coupon bean that implements Serializable, so a whole coupon can be put into an Intent or Bundle.
 * The class itself applies no discount rule; callers compare userdMoney and reduceMoney against
 * the order amount. For example, with userdMoney 100 and reduceMoney 10, a 99 order gets nothing
 * and a 120 order pays 110.
 */
package com.tellador.customer.model.entity.res;

import java.io.Serializable;

/**
 * A coupon: reduceMoney off once an order reaches userdMoney, valid from startTime to endTime.
 */
public class CouponListResult implements Serializable {
    private int id;
    private int type;
    /**
     * Both money fields are doubles, so sums carry binary rounding error and should be rounded
     * before they are shown.
     */
    private double userdMoney;
    private double reduceMoney;
    private double originalPrice;
    private double nowPrice;
    /**
     * startTime and endTime default to 0, so a coupon that omits them has a validity range of 0 to
     * 0.
     */
    private long startTime;
    private long endTime;
    /**
     * isChecked is not transient, so it is written out along with the coupon when the object is
     * serialized.
     */
    private boolean isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getUserdMoney() {
        return userdMoney;
    }

    public void setUserdMoney(double userdMoney) {
        this.userdMoney = userdMoney;
    }

    public double getReduceMoney() {
        return reduceMoney;
    }

    public void setReduceMoney(double reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
