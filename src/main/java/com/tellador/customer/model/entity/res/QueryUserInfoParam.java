/*
 * Carries one user id string as a request parameter; the setter stores whatever it gets, null
 * included.
 */
package com.tellador.customer.model.entity.res;

/**
 * An IM user whose name and avatar to fetch.
 */
public class QueryUserInfoParam {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
