/*
 * A user's comment on an order, with its shop and the order lines it covers. It is a plain bean
 * filled by deserialization or setters, and it does no checking.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * A comment the user wrote on an order.
 */
public class CommentResult {
    /**
     * id is a String here, unlike the int ids in the other beans, so compare it with equals, not
     * ==.
     */
    private String id;
    private String content;
    private String img;
    private int score;
    /**
     * createTime is a primitive long, so it reads 0 when the response omits it.
     */
    private long createTime;
    private CommentShopBean shop;
    /**
     * orderInfoList stays null until it is set, so code that iterates it must handle null.
     */
    private List<OrderInfoBean> orderInfoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public CommentShopBean getShop() {
        return shop;
    }

    public void setShop(CommentShopBean shop) {
        this.shop = shop;
    }

    public List<OrderInfoBean> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<OrderInfoBean> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }
}
