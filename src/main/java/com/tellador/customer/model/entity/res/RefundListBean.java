/*
 * Holds one refund or after-sale record as plain fields behind getters and setters, with no logic
 * of its own. Because it implements Serializable, every field must stay a serializable type for
 * the whole object to be serialized. Today all fields are primitives, boxed numbers or strings.
 */
package com.tellador.customer.model.entity.res;

import java.io.Serializable;

/**
 * A refund (complaint) or after-sale (service) request on some lines of an order; orderInfoId
 * lists those lines' ids, comma separated.
 */
public class RefundListBean implements Serializable {
    /**
     * Boxed Integer, so a record with no id reads null here instead of 0. Unboxing it into an int
     * throws when it is null.
     */
    private Integer id;
    /**
     * Primitive ids and statuses default to 0 when never set, so 0 cannot be told apart from an
     * absent value.
     */
    private int orderId;
    private String orderInfoId;
    /**
     * Kind of request as a raw int; this class defines and checks no values for it.
     */
    private int type;
    private int refundStatus;
    private int complainStatus;
    private int serviceStatus;
    private String complainNo;
    private String serviceNo;
    private String reason;
    private String description;
    private String img;
    /**
     * Amount as a double, passed through unchanged; no rounding or currency is applied here.
     */
    private double money;
    private String result;
    /**
     * Creation time as a primitive long, so it reads 0 when unset.
     */
    private long createTime;
    /**
     * Agree and refuse times are boxed Long and stay null until set. Check for null before
     * treating either as a timestamp or unboxing it.
     */
    private Long agreeTime;
    private Long refuseTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getComplainStatus() {
        return complainStatus;
    }

    public void setComplainStatus(int complainStatus) {
        this.complainStatus = complainStatus;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getComplainNo() {
        return complainNo;
    }

    public void setComplainNo(String complainNo) {
        this.complainNo = complainNo;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Long getAgreeTime() {
        return agreeTime;
    }

    public void setAgreeTime(Long agreeTime) {
        this.agreeTime = agreeTime;
    }

    public Long getRefuseTime() {
        return refuseTime;
    }

    public void setRefuseTime(Long refuseTime) {
        this.refuseTime = refuseTime;
    }
}
