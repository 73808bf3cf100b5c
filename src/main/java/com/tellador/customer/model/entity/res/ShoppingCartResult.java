/*
 * Holds one cart line as plain fields; it links back to its good through goodId and embeds the
 * full product.
 */
package com.tellador.customer.model.entity.res;

/**
 * One product in the cart: its count, its status (1 = selected) and the product.
 */
public class ShoppingCartResult {
    /**
     * id names the cart line itself, while productId and goodId name what it holds.
     */
    private int id;
    private int productId;
    private int goodId;
    private int number;
    /**
     * Raw int with no check; values other than 1 carry no meaning in this class.
     */
    private int status;
    private ProductResult product;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ProductResult getProduct() {
        return product;
    }

    public void setProduct(ProductResult product) {
        this.product = product;
    }
}
