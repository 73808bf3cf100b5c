/*
 * Collected item that can be passed between Android components as a Parcelable, including its
 * nested ProductResult. The Parcel constructor and writeToParcel use one shared field order, and
 * it must be kept in step whenever fields are added or moved.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A collected item (a product) of the user.
 */
public class CollectListResult implements Parcelable {
    private int id;
    private int outId;
    private int type;
    private String name;
    private String img;
    /**
     * price is a double, so it carries binary rounding error: 0.1 + 0.2 gives 0.30000000000000004.
     * Round the value before showing or summing it.
     */
    private double price;
    /** The collected product (type 1), as the product screens show it. */
    private ProductResult product;

    public CollectListResult() {
    }

    protected CollectListResult(Parcel in) {
        id = in.readInt();
        outId = in.readInt();
        type = in.readInt();
        name = in.readString();
        img = in.readString();
        price = in.readDouble();
        // readParcelable uses ProductResult's class loader to find that class's CREATOR. A product
        // written as null comes back as null.
        product = in.readParcelable(ProductResult.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOutId() {
        return outId;
    }

    public void setOutId(int outId) {
        this.outId = outId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public ProductResult getProduct() {
        return product;
    }

    public void setProduct(ProductResult product) {
        this.product = product;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(outId);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeDouble(price);
        // flags is passed on, so the nested product is written under the same flags as this
        // object.
        dest.writeParcelable(product, flags);
    }

    @Override
    public int describeContents() {
        // 0 means that none of this object's own fields are file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when it unparcels a CollectListResult,
     * whether the object stands alone or is nested in another parcel.
     */
    public static final Creator<CollectListResult> CREATOR = new Creator<CollectListResult>() {
        @Override
        public CollectListResult createFromParcel(Parcel in) {
            return new CollectListResult(in);
        }

        @Override
        public CollectListResult[] newArray(int size) {
            return new CollectListResult[size];
        }
    };
}
