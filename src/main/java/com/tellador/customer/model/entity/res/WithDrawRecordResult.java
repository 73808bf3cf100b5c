/*
 * Holds one withdrawal record whose fields are public and also have getters and setters, so a
 * direct field write and a setter call do the same thing; neither checks the value.
 */
package com.tellador.customer.model.entity.res;

/**
 * A withdrawal of the user and its state (1 = done).
 */
public class WithDrawRecordResult {
    public int id;
    public double money;
    public int type;
    /**
     * A freshly built record reads 0 here, which is not the done state.
     */
    public int status;
    public long startTime;
    /**
     * Defaults to 0 like startTime, so a record that was never given an end time reads 0 rather
     * than null.
     */
    public long endTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
