/*
 * Holds the order the server created: its id, the shop it belongs to and its price.
 */
package com.tellador.customer.model.entity.res;

/**
 * The order the server created.
 */
public class CreateOrderResult {
    private int id;
    private int shopId;
    /**
     * A double here, unlike the text price of LessonContentModel.
     */
    private double price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
