package com.tellador.customer.model.entity.res;

/**
 * A city.
 */
public class CityBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
