/*
 * Holds one home-page special area as id, kind, name and picture, with no logic.
 */
package com.tellador.customer.model.entity.res;

/**
 * A special area of the home page (hot goods); type tells its kind.
 */
public class SpecialResult {
    private int id;
    /**
     * Kind as a raw int; no values are defined here, and an unset one reads 0.
     */
    private int type;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
