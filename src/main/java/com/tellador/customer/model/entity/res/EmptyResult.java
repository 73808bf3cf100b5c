/*
 * Serves as the data type of answers that carry no payload.
 */
package com.tellador.customer.model.entity.res;

/**
 * The data of an answer that carries nothing beyond its status and message.
 */
public class EmptyResult {
    /**
     * With no fields every instance is alike, so one shared instance serves all.
     */
    public static final EmptyResult DEFAULT = new EmptyResult();
}
