/*
 * Holds a single int flag, isApply.
 */
package com.tellador.customer.model.entity.res;

/**
 * Whether the user signed up for the activity (1).
 */
public class VideoActIsApply {
    private int isApply;

    public int getApply() {
        return isApply;
    }

    public void setApply(int isApply) {
        this.isApply = isApply;
    }

    /**
     * True only for exactly 1; 0, 2 or any other value gives false.
     */
    public boolean isActApply() {
        return isApply == 1;
    }
}
