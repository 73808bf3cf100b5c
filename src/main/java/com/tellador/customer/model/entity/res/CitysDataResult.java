/*
 * A province with its cities. id has no setter, while name and the city list can be replaced.
 * cityItems stays null, not empty, until it is set, so callers must check for null before
 * iterating it.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * A province and its cities.
 */
public class CitysDataResult {
    private int id;
    private String name;
    private List<CityBean> cityItems;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityItems() {
        return cityItems;
    }

    public void setCityItems(List<CityBean> cityItems) {
        this.cityItems = cityItems;
    }
}
