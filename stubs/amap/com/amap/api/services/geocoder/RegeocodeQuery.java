package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap search SDK's reverse geocode question (com.amap.api:search is replaced by
 * stubs/amap): a point, the radius in metres its nearby places are looked for in, and the kind of
 * coordinates (only {@link GeocodeSearch#AMAP}'s).
 */
public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    /**
     * Package-private here, like the getters below; the AMap SDK's are public.
     */
    LatLonPoint getPoint() {
        return point;
    }

    float getRadius() {
        return radius;
    }

    String getLatLonType() {
        return latLonType;
    }
}
