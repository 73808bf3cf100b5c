/*
 * Holds one lesson card: its int id, lesson name, cName, intro text and img string, all passed
 * through plain getters and setters.
 */
package com.tellador.customer.model.entity.res;

/**
 * A course (lesson) of a course type and stage: its name, the course type name (cName), intro
 * and cover.
 */
public class TellaDorYun {
    private int id;
    private String name;
    private String cName;
    private String intro;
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

    /**
     * The accessors use a capital C (getCName, setCName) while the field is cName, so code that
     * maps by accessor name must use that spelling.
     */
    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
