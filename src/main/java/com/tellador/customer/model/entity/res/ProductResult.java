/*
 * Holds a product as public fields, which the converters in OrderInfoBean and ProductListResult
 * assign directly and other code reaches through getters and setters. As a Parcelable,
 * writeToParcel writes the thirteen fields in one order, the Parcel constructor reads them back in
 * that order, and CREATOR ties the two together. hasCollect reads collectBean to decide whether
 * the product counts as collected.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product as the product screens show it: price, unit, brand and the parameter text, the count
 * already in the cart and the collect record when the user collected it.
 */
public class ProductResult implements Parcelable {
    public int id;
    public int productId;
    public int goodId;
    public String name;
    public String img;
    public double price;
    public String unit;
    public String brand;
    public String parameter;
    public int number;
    public int cartCount;
    /**
     * Null when the product has no collect record; hasCollect checks for that before reading its
     * id.
     */
    public CollectListResult collectBean;
    /** 原价 */
    public double originalPrice;

    public ProductResult() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; originalPrice comes last, and a field
     * inserted anywhere earlier shifts every later read.
     */
    protected ProductResult(Parcel in) {
        id = in.readInt();
        productId = in.readInt();
        goodId = in.readInt();
        name = in.readString();
        img = in.readString();
        price = in.readDouble();
        unit = in.readString();
        brand = in.readString();
        parameter = in.readString();
        number = in.readInt();
        cartCount = in.readInt();
        // readValue rebuilds the value from the type tag writeValue stored, null included, and
        // loads classes through ProductResult's class loader; the cast fails if anything else was
        // written.
        collectBean = (CollectListResult) in.readValue(getClass().getClassLoader());
        originalPrice = in.readDouble();
    }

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

    public CollectListResult getCollectBean() {
        return collectBean;
    }

    public void setCollectBean(CollectListResult collectBean) {
        this.collectBean = collectBean;
    }

    /**
     * Whether the user has collected the product: the collect record stays until it is deleted
     * (its id set to -1).
     */
    public boolean hasCollect() {
        // Returns false for a missing record and for an id of 0 or below; for example, id 12 gives
        // true and id 0 gives false.
        return collectBean != null && collectBean.getId() > 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(productId);
        dest.writeInt(goodId);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeDouble(price);
        dest.writeString(unit);
        dest.writeString(brand);
        dest.writeString(parameter);
        dest.writeInt(number);
        dest.writeInt(cartCount);
        // writeValue handles null and stores a type tag, but throws for a value whose type Parcel
        // cannot write.
        dest.writeValue(collectBean);
        // Written last to match the final read in the Parcel constructor.
        dest.writeDouble(originalPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks for this creator under the name CREATOR when it unparcels a ProductResult.
     */
    public static final Creator<ProductResult> CREATOR = new Creator<ProductResult>() {
        @Override
        public ProductResult createFromParcel(Parcel in) {
            return new ProductResult(in);
        }

        @Override
        public ProductResult[] newArray(int size) {
            return new ProductResult[size];
        }
    };
}
