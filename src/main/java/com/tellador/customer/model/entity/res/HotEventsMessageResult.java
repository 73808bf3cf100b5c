/*
 * Holds one event message as the server sends it: id, title, body text, image and last update
 * time.
 */
package com.tellador.customer.model.entity.res;

import com.google.gson.annotations.SerializedName;

/**
 * An event message.
 */
public class HotEventsMessageResult {
    private int id;
    /** The event's name: the message's title. */
    @SerializedName("title")
    private String name;
    private String content;
    private String img;
    private long updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Gson maps the JSON key title onto this field, not a key named name, so a JSON name key is
     * never read into it.
     */
    public String getName() {
        return name;
    }

    /**
     * Gson writes this value back under title when it serializes the object.
     */
    public void setName(String name) {
        this.name = name;
    }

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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
