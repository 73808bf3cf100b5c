/*
 * Address bean that implements Serializable, so a whole address can be put into an Intent or
 * Bundle and read back. Every field is a plain value. Strings stay null and numbers stay 0 until
 * they are set.
 */
package com.tellador.customer.model.entity.res;

import java.io.Serializable;

/**
 * A shipping address of the user.
 */
public class AddressListResult implements Serializable {
    private int id;
    private String receiver;
    private String tel;
    private String address;
    private String addressDetail;
    private String tag;
    /**
     * Longitude and latitude are kept as the strings received, so any arithmetic has to parse them
     * first, and a null or non-numeric value fails at that step.
     */
    private String longitude;
    private String latitude;
    /**
     * isChecked is not transient, so it is written out with the rest of the fields when the object
     * is serialized.
     */
    private boolean isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * The boolean accessors are named isChecked and setChecked, not getIsChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
