/*
 * Shop summary nested inside a comment: id, name and image. id defaults to 0 and the strings to
 * null when they are missing.
 */
package com.tellador.customer.model.entity.res;

/**
 * The shop a comment is about.
 */
public class CommentShopBean {
    private int id;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
