package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Stand-in for AMap search SDK's reverse geocode answer (com.amap.api:search is replaced by
 * stubs/amap): the city a point lies in, its city code, and the stand-in server's places within
 * the question's radius, nearest first.
 */
public final class RegeocodeAddress {
    /**
     * Unlike the AMap SDK's, no province, district or formatted address is kept.
     */
    private final String city;
    private final String cityCode;
    private final List<PoiItem> pois;

    RegeocodeAddress(String city, String cityCode, List<PoiItem> pois) {
        this.city = city;
        this.cityCode = cityCode;
        this.pois = pois;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
