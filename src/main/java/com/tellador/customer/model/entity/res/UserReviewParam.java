/*
 * Collects one review submission as plain fields: name, idNo, front and back image strings, tel,
 * the code string and an int type. Each is exposed through a getter and setter with no checks.
 */
package com.tellador.customer.model.entity.res;

/**
 * A real-name (teacher) review request: identity card number and photos, phone and its SMS code.
 */
public class UserReviewParam {
    private String name;
    private String idNo;
    private String idImgFront;
    private String idImgBack;
    private String tel;
    /**
     * Held as a string, so leading zeros in the code are kept.
     */
    private String code;
    /**
     * An int, so a request built without setType carries 0.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdImgFront() {
        return idImgFront;
    }

    public void setIdImgFront(String idImgFront) {
        this.idImgFront = idImgFront;
    }

    public String getIdImgBack() {
        return idImgBack;
    }

    public void setIdImgBack(String idImgBack) {
        this.idImgBack = idImgBack;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
