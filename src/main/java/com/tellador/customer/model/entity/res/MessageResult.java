/*
 * Carries one message as a flat set of fields: type and outId as numbers, title and content as
 * text, a product image and count, an order status string, updateTime as a long and a count. Each
 * field has a plain getter and setter with no checks, so any field never set keeps Java's default
 * of 0 or null. Every message carries the order and product fields whether or not its type uses
 * them.
 */
package com.tellador.customer.model.entity.res;

/**
 * A message of the message centre (order, advertisement or event).
 */
public class MessageResult {
    private int id;
    private int type;
    private int outId;
    private String title;
    private String content;
    private String productImg;
    private int productCount;
    private String orderStatus;
    private long updateTime;
    private int count;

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

    public int getOutId() {
        return outId;
    }

    public void setOutId(int outId) {
        this.outId = outId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
