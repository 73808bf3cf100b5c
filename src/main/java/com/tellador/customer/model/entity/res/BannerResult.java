/*
 * Response bean for a banner: an image, a link and an int type. If the response omits them, id and
 * type default to 0 and the strings to null, so readers must handle both cases.
 */
package com.tellador.customer.model.entity.res;

/**
 * A banner of the home page.
 */
public class BannerResult {
    private int id;
    private String img;
    private String url;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
