/*
 * Mutable parameter bean filled through setters before use. It does no validation, so an empty or
 * null number, name, tel or code is passed on exactly as set, and type stays 0 unless a setter
 * changes it.
 */
package com.tellador.customer.model.entity.res;

/**
 * A payout account to bind: account number and holder, phone and its SMS code.
 */
public class BindPayParam {
    private String number;
    private String name;
    private String tel;
    private int type;
    private String code;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
