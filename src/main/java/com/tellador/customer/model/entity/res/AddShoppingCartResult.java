/*
 * Plain response bean with four int fields, filled by deserialization or through setters. A field
 * missing from the response stays 0, so 0 cannot be told apart from an absent value.
 */
package com.tellador.customer.model.entity.res;

/**
 * The cart entry that adding a product made or changed.
 */
public class AddShoppingCartResult {
    private int id;
    private int productId;
    private int goodId;
    private int number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
