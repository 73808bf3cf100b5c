package com.tellador.customer.model.entity.res;

/**
 * A feedback text with image urls.
 */
public class FeebackParam {
    private String content;
    private String img;
    private String tel;
    private int uploadSource;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getUploadSource() {
        return uploadSource;
    }

    public void setUploadSource(int uploadSource) {
        this.uploadSource = uploadSource;
    }

}
