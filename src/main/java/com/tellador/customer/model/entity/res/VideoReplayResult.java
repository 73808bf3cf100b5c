/*
 * Carries one reply as private fields reached only through getters and setters; until they are
 * set, the ints and the long read as 0 and the strings read as null.
 */
package com.tellador.customer.model.entity.res;

/**
 * A reply to a video comment.
 */
public class VideoReplayResult {
    private int id;
    private int userId;
    private String name;
    private String avatarUrl;
    private String content;
    /**
     * Held as a long rather than an int, so values beyond the int range are kept unchanged.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
