/*
 * Groups cart entries under one good: its own id, the good's id and name, and the entries as a
 * list returned by reference.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * The cart entries of one good (product family).
 */
public class ShoppingCartListResult {
    private int id;
    /**
     * Each entry in the list also carries a goodId; nothing here keeps those equal to this one.
     */
    private int goodId;
    private String goodName;
    private List<ShoppingCartResult> shoppingCarts;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public List<ShoppingCartResult> getShoppingCarts() {
        return shoppingCarts;
    }

    public void setShoppingCarts(List<ShoppingCartResult> shoppingCarts) {
        this.shoppingCarts = shoppingCarts;
    }
}
