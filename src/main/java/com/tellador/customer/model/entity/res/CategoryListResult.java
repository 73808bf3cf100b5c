/*
 * Category bean holding the id, name and image from the response. It also has an isChecked flag,
 * which starts false, is not tied to any other field, and changes only through setChecked.
 */
package com.tellador.customer.model.entity.res;

/**
 * A main category of the shop.
 */
public class CategoryListResult {
    private int id;
    private String name;
    private String img;
    private boolean isChecked;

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

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
