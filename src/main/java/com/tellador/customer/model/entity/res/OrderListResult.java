/*
 * Holds one order as plain fields: identity and status, the shop's details, money amounts, several
 * timestamps, delivery data, an address, two coupons, its product lines and its refund requests.
 * Every field has a bare getter and setter with no checks or derived values, so fields never set
 * keep 0, 0.0 or null. Because the class is Serializable, the whole object graph is serialized.
 * That works only while AddressListResult, CouponListResult and RefundListBean are serializable
 * too, as OrderInfoBean is.
 */
package com.tellador.customer.model.entity.res;

import java.io.Serializable;
import java.util.List;

/**
 * An order (shop or activity order) with its lines and refund requests.
 */
public class OrderListResult implements Serializable {
    private int id;
    private String orderNo;
    private int status;
    private int shopId;
    private String shopName;
    private String shopImg;
    private String shopTel;
    private double distance;
    private int salesVolumeMonth;
    /**
     * price and saveMoney are doubles held as given; nothing here adds up the lines' totalPrice
     * values or checks them against price.
     */
    private double price;
    private double saveMoney;
    private int urge;
    private int drawback;
    /**
     * The five times are longs stored as given; any that is never set reads 0.
     */
    private long createTime;
    private long payTime;
    private long sendTime;
    private long needTime;
    private long subscribeTime;
    private String deliveryName;
    private String deliveryNo;
    /**
     * Nested objects are null when not set, so readers of address, coupon or shopCoupon must
     * handle null.
     */
    private AddressListResult address;
    private CouponListResult coupon;
    /**
     * shopCoupon has the same type as coupon but is a separate field, so an order can hold both,
     * either or neither.
     */
    private CouponListResult shopCoupon;
    /**
     * Both lists start null rather than empty, unlike PageInfoResult's list.
     */
    private List<OrderInfoBean> orderInfoList;
    private List<RefundListBean> refundList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public String getShopTel() {
        return shopTel;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getSalesVolumeMonth() {
        return salesVolumeMonth;
    }

    public void setSalesVolumeMonth(int salesVolumeMonth) {
        this.salesVolumeMonth = salesVolumeMonth;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(double saveMoney) {
        this.saveMoney = saveMoney;
    }

    public int getUrge() {
        return urge;
    }

    public void setUrge(int urge) {
        this.urge = urge;
    }

    public int getDrawback() {
        return drawback;
    }

    public void setDrawback(int drawback) {
        this.drawback = drawback;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getNeedTime() {
        return needTime;
    }

    public void setNeedTime(long needTime) {
        this.needTime = needTime;
    }

    public long getSubscribeTime() {
        return subscribeTime;
    }

    public void setSubscribeTime(long subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public AddressListResult getAddress() {
        return address;
    }

    public void setAddress(AddressListResult address) {
        this.address = address;
    }

    public CouponListResult getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponListResult coupon) {
        this.coupon = coupon;
    }

    public CouponListResult getShopCoupon() {
        return shopCoupon;
    }

    public void setShopCoupon(CouponListResult shopCoupon) {
        this.shopCoupon = shopCoupon;
    }

    public List<OrderInfoBean> getOrderInfoList() {
        // Returns the held list, not a copy, so changes made through it change this order.
        return orderInfoList;
    }

    public void setOrderInfoList(List<OrderInfoBean> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public List<RefundListBean> getRefundList() {
        // Like getOrderInfoList, this hands out the held list itself, which may be null.
        return refundList;
    }

    public void setRefundList(List<RefundListBean> refundList) {
        this.refundList = refundList;
    }
}
