package com.amap.api.services.district;

/**
 * Stand-in for AMap search SDK's region question (com.amap.api:search is replaced by stubs/amap):
 * a region's name or code ("" for the country) and how many levels of its subregions to give.
 */
public class DistrictSearchQuery {
    private String keywords = "";
    private int subDistrict = 1;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords == null ? "" : keywords;
    }

    public int getSubDistrict() {
        return subDistrict;
    }

    public void setSubDistrict(int subDistrict) {
        this.subDistrict = subDistrict;
    }
}
