/*
 * Holds a slight-flaw goods type as id, name and discount, with no logic.
 */
package com.tellador.customer.model.entity.res;

/**
 * A kind of slight-flaw goods and its discount level.
 */
public class SlightFlawProductType {
    private int id;
    private String name;
    /**
     * Discount is text, not a number, so it must be parsed before any price math.
     */
    private String discount;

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

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
