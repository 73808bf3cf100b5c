/*
 * Holds one recommended product as public fields with matching accessors, and implements
 * Parcelable so it can be passed in Intents and Bundles. writeToParcel writes all twelve fields in
 * one fixed order, the protected Parcel constructor reads them back in that same order, and
 * CREATOR hands that constructor to the framework. The empty public constructor leaves numbers at
 * 0 and strings null for code that fills the fields itself.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product recommended on the home page ("you may like"), with the special it belongs to.
 */
public class YouLikeResult implements Parcelable {
    public int id;
    public int productId;
    public int goodId;
    public String name;
    public String img;
    public double price;
    public String unit;
    public String brand;
    public String parameter;
    public String specialName;
    public int number;
    public int cartCount;

    public YouLikeResult() {
    }

    /**
     * Reads three ints, two strings, a double, four strings and two ints, exactly as writeToParcel
     * writes them. Changing a field on only one side shifts every later read and corrupts the
     * remaining values.
     */
    protected YouLikeResult(Parcel in) {
        id = in.readInt();
        productId = in.readInt();
        goodId = in.readInt();
        name = in.readString();
        img = in.readString();
        price = in.readDouble();
        unit = in.readString();
        brand = in.readString();
        parameter = in.readString();
        specialName = in.readString();
        number = in.readInt();
        cartCount = in.readInt();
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

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format, so keep it identical to the Parcel constructor.
        dest.writeInt(id);
        dest.writeInt(productId);
        dest.writeInt(goodId);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeDouble(price);
        dest.writeString(unit);
        dest.writeString(brand);
        dest.writeString(parameter);
        dest.writeString(specialName);
        dest.writeInt(number);
        dest.writeInt(cartCount);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only content flag
        // Parcelable defines.
        return 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR, and unparceling looks it up by that
     * name.
     */
    public static final Creator<YouLikeResult> CREATOR = new Creator<YouLikeResult>() {
        @Override
        public YouLikeResult createFromParcel(Parcel in) {
            return new YouLikeResult(in);
        }

        @Override
        public YouLikeResult[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new YouLikeResult[size];
        }
    };
}
