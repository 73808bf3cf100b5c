/*
 * Holds one shop's offer for the cart: identity and picture, rating figures, distance, monthly
 * sales, needed time and two prices. It also carries a local selection flag. It is a plain holder
 * with no logic; the only state beyond received data is isChecked.
 */
package com.tellador.customer.model.entity.res;

/**
 * A shop that can deliver the cart, with its price for it.
 */
public class ShopPriceListResult {
    private int id;
    private String name;
    private String img;
    /**
     * Score and distance are doubles; this class sets no scale or units for them.
     */
    private double score;
    /**
     * Good and bad counts are separate ints, so any ratio must be worked out by the reader. For
     * example, 9 good and 1 bad gives 9 / (9 + 1) = 0.9 good.
     */
    private int goodCount;
    private int badCount;
    private double distance;
    /**
     * Underscored name kept as is in the field, the getter and the setter.
     */
    private int sales_volume_month;
    private long needTime;
    private double originalPrice;
    private double nowPrice;
    /**
     * Defaults to false; it is read through isChecked() and written through setChecked(), not the
     * usual getIsChecked naming.
     */
    private boolean isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public int getBadCount() {
        return badCount;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getSales_volume_month() {
        return sales_volume_month;
    }

    public void setSales_volume_month(int sales_volume_month) {
        this.sales_volume_month = sales_volume_month;
    }

    public long getNeedTime() {
        return needTime;
    }

    public void setNeedTime(long needTime) {
        this.needTime = needTime;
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

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
