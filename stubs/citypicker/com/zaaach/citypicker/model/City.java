package com.zaaach.citypicker.model;

/** Stand-in for CityPicker's city (com.zaaach:citypicker is not served here): a name and its pinyin. */
public class City {
    private final String name;
    private final String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
