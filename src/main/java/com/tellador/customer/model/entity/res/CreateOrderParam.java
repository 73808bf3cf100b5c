/*
 * Request for a new activity order: an address id, a delivery flag and a list of order lines. Only
 * the nested line type implements Parcelable; the outer object is a plain bean filled through
 * setters. Each line's Parcel constructor and writeToParcel must handle its nine fields in the
 * same order.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity order to create: the address, whether shipping is free (delivery 1) and the lines.
 */
public class CreateOrderParam {
    private int addressId;
    private int delivery;
    /**
     * The list starts empty rather than null, so lines can be added without a check.
     * setVideoOrderInfos can still replace it with null.
     */
    private List<FullOrderInfo> videoOrderInfos = new ArrayList<>();

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getDelivery() {
        return delivery;
    }

    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    /**
     * Returns the stored list itself, so adding or removing lines through it changes this order.
     */
    public List<FullOrderInfo> getVideoOrderInfos() {
        return videoOrderInfos;
    }

    /**
     * The given list is stored as is, not copied, so later changes the caller makes to it show up
     * here.
     */
    public void setVideoOrderInfos(List<FullOrderInfo> videoOrderInfos) {
        this.videoOrderInfos = videoOrderInfos;
    }

    /**
     * One line of the order: the product (id is its activity product), the count and the prices;
     * disCountNumber is how many may be bought at the final price.
     */
    public static class FullOrderInfo implements Parcelable {
        private int id;
        private int productId;
        private int number;
        /**
         * The three prices are doubles, so 0.1 + 0.2 gives 0.30000000000000004. Round totals built
         * from these fields before showing or sending them.
         */
        private double price;
        private double originPrice;
        private double finalPrice;
        /**
         * disCountNumber is a separate count from number. For example, number 3 with
         * disCountNumber 2 records three units, of which at most two qualify for the final price.
         */
        private int disCountNumber;
        private String img;
        private String title;

        public FullOrderInfo() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them: ints, then doubles,
         * disCountNumber, then the two strings. Moving one call without the matching call in
         * writeToParcel shifts every field after it.
         */
        protected FullOrderInfo(Parcel in) {
            id = in.readInt();
            productId = in.readInt();
            number = in.readInt();
            price = in.readDouble();
            originPrice = in.readDouble();
            finalPrice = in.readDouble();
            disCountNumber = in.readInt();
            // A string written as null is read back as null.
            img = in.readString();
            title = in.readString();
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

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(double originPrice) {
            this.originPrice = originPrice;
        }

        public double getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(double finalPrice) {
            this.finalPrice = finalPrice;
        }

        public int getDisCountNumber() {
            return disCountNumber;
        }

        public void setDisCountNumber(int disCountNumber) {
            this.disCountNumber = disCountNumber;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(productId);
            dest.writeInt(number);
            dest.writeDouble(price);
            dest.writeDouble(originPrice);
            dest.writeDouble(finalPrice);
            dest.writeInt(disCountNumber);
            dest.writeString(img);
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            // 0 means that none of the contents are file descriptors.
            return 0;
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild order lines, including
         * lines inside a list that was written to a Parcel.
         */
        public static final Creator<FullOrderInfo> CREATOR = new Creator<FullOrderInfo>() {
            @Override
            public FullOrderInfo createFromParcel(Parcel in) {
                return new FullOrderInfo(in);
            }

            @Override
            public FullOrderInfo[] newArray(int size) {
                // Returns an array of nulls, which Parcel array reads then fill in.
                return new FullOrderInfo[size];
            }
        };
    }
}
