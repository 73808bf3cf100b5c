/*
 * Describes one line of an order with its ids, name, image, count and two prices. It is
 * Serializable, as is OrderListResult, which holds a list of these lines. convertToProductResult
 * turns a line into a ProductResult for code that takes one.
 */
package com.tellador.customer.model.entity.res;

import java.io.Serializable;

/**
 * One product line of an order.
 */
public class OrderInfoBean implements Serializable {
    private int id;
    private int productId;
    private int goodId;
    private String name;
    private String img;
    private int number;
    /** The line's price before discounts (list price × number), shown struck through beside totalPrice. */
    private double originalPrice;
    /** What the line costs in the order (price × number); refunds add these up. */
    private double totalPrice;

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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * The product of this line, as the product screens take it.
     */
    public ProductResult convertToProductResult() {
        ProductResult product = new ProductResult();
        product.productId = productId;
        product.goodId = goodId;
        product.name = name;
        product.img = img;
        // Divides the line totals back to per-unit prices; for example, totalPrice 30.0 with
        // number 3 gives price 10.0. This expects number above zero, because dividing a double by
        // 0 yields infinity or NaN instead of throwing.
        product.price = totalPrice / number;
        product.originalPrice = originalPrice / number;
        // id, unit, brand, parameter, cartCount and collectBean are not set, so they keep
        // ProductResult's defaults.
        product.number = number;
        return product;
    }
}
