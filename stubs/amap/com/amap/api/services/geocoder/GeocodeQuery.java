package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search SDK's geocode question (com.amap.api:search is replaced by stubs/amap):
 * an address (a place, a district or a city) and the city to look in ("" for anywhere).
 */
public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    /**
     * Package-private here, like getCity; the AMap SDK's getters are public.
     */
    String getLocationName() {
        return locationName;
    }

    String getCity() {
        return city;
    }
}
