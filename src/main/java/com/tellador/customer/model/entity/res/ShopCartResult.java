/*
 * Describes how one shop covers the cart: a list of per-product entries and a list of the shop's
 * coupons. Each entry pairs the wanted product and quantity with prices and, through a nested
 * list, with shop products offered in its place. The nested beans share the shape of productId,
 * number, two prices and a ProductResult, so code that reads one can read the other. All lists are
 * stored and returned as the same references, with no copying.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * The cart priced at one shop, with the shop's coupons.
 */
public class ShopCartResult {
    /**
     * Either list stays null until set, so check it before iterating.
     */
    private List<ShoppingCartsBean> shoppingCarts;
    private List<ShopCouponBean> shopCoupons;

    public List<ShoppingCartsBean> getShoppingCarts() {
        return shoppingCarts;
    }

    public void setShoppingCarts(List<ShoppingCartsBean> shoppingCarts) {
        this.shoppingCarts = shoppingCarts;
    }

    public List<ShopCouponBean> getShopCoupons() {
        return shopCoupons;
    }

    public void setShopCoupons(List<ShopCouponBean> shopCoupons) {
        this.shopCoupons = shopCoupons;
    }

    /**
     * A cart entry at this shop: lack is 1 when the shop has it, else shopProducts offers others.
     */
    public static class ShoppingCartsBean {
        private int productId;
        private int number;
        /**
         * Plain int flag; only the meaning of 1 is given, and this class maps no other values.
         */
        private int lack;
        /**
         * nowPrice and originalPrice are two separate amounts held as doubles. Nothing here
         * derives one from the other or from number.
         */
        private double nowPrice;
        private double originalPrice;
        private ProductResult product;
        /**
         * The getter hands back this very list, so changes a caller makes to it show up in the
         * entry.
         */
        private List<ShopProductBean> shopProducts;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getLack() {
            return lack;
        }

        public void setLack(int lack) {
            this.lack = lack;
        }

        public double getNowPrice() {
            return nowPrice;
        }

        public void setNowPrice(double nowPrice) {
            this.nowPrice = nowPrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public ProductResult getProduct() {
            return product;
        }

        public void setProduct(ProductResult product) {
            this.product = product;
        }

        public List<ShopProductBean> getShopProducts() {
            return shopProducts;
        }

        public void setShopProducts(List<ShopProductBean> shopProducts) {
            this.shopProducts = shopProducts;
        }

    
        /**
         * A product of the shop that can stand in for a cart entry it lacks.
         */
        public static class ShopProductBean {
            private int productId;
            private int number;
            private double nowPrice;
            private double originalPrice;
            private ProductResult product;

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public double getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(double nowPrice) {
                this.nowPrice = nowPrice;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public ProductResult getProduct() {
                return product;
            }

            public void setProduct(ProductResult product) {
                this.product = product;
            }
        }
    }

    /**
     * A coupon of the shop: reduceMoney off once the order reaches userdMoney.
     */
    public static class ShopCouponBean {
        /**
         * Coupon id as an int; it reads 0 when unset.
         */
        private int id;
        /**
         * Threshold and cut are both doubles stored as given. No check here keeps reduceMoney at
         * or under userdMoney.
         */
        private double userdMoney;
        private double reduceMoney;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getUserdMoney() {
            return userdMoney;
        }

        public void setUserdMoney(double userdMoney) {
            this.userdMoney = userdMoney;
        }

        public double getReduceMoney() {
            return reduceMoney;
        }

        public void setReduceMoney(double reduceMoney) {
            this.reduceMoney = reduceMoney;
        }
    }
}
