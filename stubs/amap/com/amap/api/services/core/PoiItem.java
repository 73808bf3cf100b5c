package com.amap.api.services.core;

import com.amap.api.standin.PlacesServer;
import com.google.gson.JsonObject;

/**
 * Stand-in for AMap search SDK's place (com.amap.api:search is replaced by stubs/amap): one of the
 * stand-in server's places, with its name, point, province, city and district.
 */
public class PoiItem {
    private final String title;
    private final LatLonPoint latLonPoint;
    private final String provinceName;
    private final String cityName;
    private final String adName;

    /**
     * Private in this stub, so places come only from fromServer; the AMap SDK's PoiItem has a
     * public constructor taking an id, point, title and snippet.
     */
    private PoiItem(String title, LatLonPoint latLonPoint, String provinceName, String cityName, String adName) {
        this.title = title;
        this.latLonPoint = latLonPoint;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
    }

    /** Stand-in's own: the place as the stand-in server gives it. */
    public static PoiItem fromServer(JsonObject place) {
        return new PoiItem(PlacesServer.text(place, "name"),
                new LatLonPoint(PlacesServer.number(place, "latitude"), PlacesServer.number(place, "longitude")),
                PlacesServer.text(place, "province"), PlacesServer.text(place, "city"), PlacesServer.text(place, "district"));
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district's name. */
    public String getAdName() {
        return adName;
    }

    @Override
    public String toString() {
        return title;
    }
}
