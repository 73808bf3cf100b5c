/*
 * Only the name has a setter. id and pid can be read but not changed through this class, and both
 * stay 0 unless deserialization fills them.
 */
package com.tellador.customer.model.entity.res;

/**
 * A city.
 */
public class CityBean {
    private int id;
    /** The id of the province the city is in. */
    private int pid;
    private String name;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
