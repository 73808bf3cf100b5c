/*
 * Wraps any answer's status, message and payload, with T naming the payload type so one envelope
 * serves every call.
 */
package com.tellador.customer.model.entity.res;

/**
 * The envelope of every server answer: status 0 is success, 2 or 3 an invalid token (see
 * HttpResultObserver), message the server's text and data the payload. HttpResultTypeAdapter
 * fills it.
 */
public class HttpResult<T> {
    /**
     * Boxed, so an answer without a status leaves it null rather than 0, which would read as
     * success.
     */
    private Integer status;
    private String message;
    private T data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
