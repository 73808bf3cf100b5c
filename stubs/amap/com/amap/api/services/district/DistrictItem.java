package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;

/**
 * Stand-in for AMap search SDK's region (com.amap.api:search is replaced by stubs/amap): a region
 * of the stand-in server (the country, a province, city or district) with its code, centre, level
 * and the subregions asked for.
 */
public final class DistrictItem {
    private final String name;
    private final String adcode;
    private final LatLonPoint center;
    private final String level;
    private final ArrayList<DistrictItem> subDistrict;

    DistrictItem(String name, String adcode, LatLonPoint center, String level, ArrayList<DistrictItem> subDistrict) {
        this.name = name;
        this.adcode = adcode;
        this.center = center;
        this.level = level;
        this.subDistrict = subDistrict;
    }

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getCenter() {
        return center;
    }

    /** "country", "province", "city" or "district". */
    public String getLevel() {
        return level;
    }

    public ArrayList<DistrictItem> getSubDistrict() {
        return subDistrict;
    }
}
