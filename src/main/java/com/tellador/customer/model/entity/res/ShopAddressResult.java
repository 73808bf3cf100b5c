/*
 * Holds the chosen delivery address and time as plain text fields with getters and setters;
 * nothing is parsed or checked.
 */
package com.tellador.customer.model.entity.res;

/**
 * The delivery address and time the cart is set to.
 */
public class ShopAddressResult {
    /**
     * Boxed Integer, so it can be null, which an int could not be; unboxing a null throws.
     */
    private Integer addressId;
    private String receiver;
    private String tel;
    private String address;
    private String service;
    /**
     * Time is kept as a String, not a parsed date, so any format rules live with whoever fills or
     * reads it.
     */
    private String time;

    public Integer getAddressId() {
        return addressId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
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

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
