/*
 * Holds one product of a list as eleven plain fields and copies them into two other shapes:
 * convertToProductResult builds a ProductResult, and convertToThis fills a YouLikeResult field by
 * field. Both copies are one-time field assignments, so later changes to this object do not reach
 * them; the Strings they share are immutable.
 */
package com.tellador.customer.model.entity.res;

/**
 * A product of a category list, with the count of it in the cart.
 */
public class ProductListResult {
    private int id;
    private int productId;
    private int goodId;
    private String name;
    private String img;
    private double price;
    private String unit;
    private String brand;
    private String parameter;
    private int number;
    private int cartCount;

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    /**
     * Copies every field, but collectBean stays null and originalPrice stays 0.0, so hasCollect on
     * the result is false until a collect record is set.
     */
    public ProductResult convertToProductResult() {
        ProductResult product = new ProductResult();
        product.id = id;
        product.productId = productId;
        product.goodId = goodId;
        product.name = name;
        product.img = img;
        // price is copied as is, unlike in OrderInfoBean, which divides a line total by its count.
        product.price = price;
        product.unit = unit;
        product.brand = brand;
        product.parameter = parameter;
        product.number = number;
        product.cartCount = cartCount;
        return product;
    }

    /**
     * Assigns the same eleven fields straight to YouLikeResult's fields; if both copies should
     * match, a field added here must also be added to convertToProductResult.
     */
    public YouLikeResult convertToThis() {
        YouLikeResult product = new YouLikeResult();
        product.id = id;
        product.productId = productId;
        product.goodId = goodId;
        product.name = name;
        product.img = img;
        product.price = price;
        product.unit = unit;
        product.brand = brand;
        product.parameter = parameter;
        product.number = number;
        product.cartCount = cartCount;
        return product;
    }
}
