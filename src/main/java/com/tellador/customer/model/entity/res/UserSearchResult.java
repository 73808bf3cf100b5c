/*
 * Holds one search hit: the int id, nickname, avatar url and tel, read and written through plain
 * accessors with no logic.
 */
package com.tellador.customer.model.entity.res;

/**
 * A user found by phone number.
 */
public class UserSearchResult {
    private int id;
    private String nickname;
    private String avatarUrl;
    /**
     * tel is a string, so a leading zero or plus sign is kept as given.
     */
    private String tel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
