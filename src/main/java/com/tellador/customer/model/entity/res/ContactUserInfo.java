/*
 * userId is a String, not an int as in the other beans, so an int id has to be converted before
 * the two are compared. All three fields stay null until they are set.
 */
package com.tellador.customer.model.entity.res;

/**
 * The name and avatar of an IM user.
 */
public class ContactUserInfo {
    private String userId;
    private String nickname;
    private String avatarUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
