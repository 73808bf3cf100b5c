/*
 * Holds one feedback form to send: who sent it (userId, name, tel), what it says and the images
 * that go with it.
 */
package com.tellador.customer.model.entity.res;

/**
 * A feedback: the text, image urls and how to reach the user.
 */
public class FeebackParam {
    private String name;
    private String tel;
    /**
     * An int, so an unset user reads as 0.
     */
    private int userId;
    private String description;
    /**
     * A single String holds every image url of the feedback.
     */
    private String img;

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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
