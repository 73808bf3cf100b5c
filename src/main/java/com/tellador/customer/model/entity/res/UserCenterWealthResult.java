/*
 * Holds the wallet view as public fields with no accessors: an int balance and the list of bound
 * PaymentModel accounts. Only PaymentModel is Parcelable; it writes type as an int and then
 * number, name and tel in a fixed order, which its Parcel constructor repeats.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's wallet: the balance that can be withdrawn and the payout accounts bound to it.
 */
public class UserCenterWealthResult {
    public int balance;
    /**
     * Stays null unless assigned, so callers should check it before iterating.
     */
    public List<PaymentModel> paymentList;

    /**
     * A bound payout account: type 1 is WeChat, 2 is Alipay.
     */
    public static class PaymentModel implements Parcelable {
        public int type;
        public String number;
        public String name;
        public String tel;

        public PaymentModel() {
        }

        /**
         * Reads type, number, name and tel in exactly the order writeToParcel writes them.
         */
        protected PaymentModel(Parcel in) {
            type = in.readInt();
            number = in.readString();
            name = in.readString();
            tel = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(number);
            dest.writeString(name);
            dest.writeString(tel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PaymentModel> CREATOR = new Creator<PaymentModel>() {
            @Override
            public PaymentModel createFromParcel(Parcel in) {
                return new PaymentModel(in);
            }

            @Override
            public PaymentModel[] newArray(int size) {
                return new PaymentModel[size];
            }
        };
    }
}
