package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.standin.PlacesServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap search SDK's geocoder (com.amap.api:search, which asks AMap's servers, is
 * replaced by stubs/amap): an address to its points ({@code /amap/geo}) and a point to its city and
 * nearby places ({@code /amap/regeo}), from the stand-in server's places and regions. The listener
 * is told on the main thread with AMap's code, 1000 for an answer (the result then is never null;
 * on a failure it is null).
 */
public final class GeocodeSearch {
    /** AMap's (GCJ-02) coordinates, the only kind the stand-in's places are in. */
    public static final String AMAP = "autonavi";

    /** Told the answer of each question. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The points that match the query's address, best first. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        JsonObject question = new JsonObject();
        question.addProperty("address", query.getLocationName());
        question.addProperty("city", query.getCity());
        PlacesServer.ask("/amap/geo", question, (data, code) -> {
            GeocodeResult result = null;
            if (code == PlacesServer.OK) {
                List<GeocodeAddress> found = new ArrayList<>();
                for (JsonElement item : data.getAsJsonArray()) {
                    JsonObject match = item.getAsJsonObject();
                    found.add(new GeocodeAddress(PlacesServer.text(match, "formatAddress"),
                            new LatLonPoint(PlacesServer.number(match, "latitude"), PlacesServer.number(match, "longitude"))));
                }
                result = new GeocodeResult(query, found);
            }
            if (listener != null) {
                listener.onGeocodeSearched(result, code);
            }
        });
    }

    /** The city the query's point lies in and the places within its radius, nearest first. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        JsonObject question = new JsonObject();
        question.addProperty("latitude", query.getPoint().getLatitude());
        question.addProperty("longitude", query.getPoint().getLongitude());
        // The query's coordinate kind is never sent, so every point is taken as AMap's; the AMap
        // SDK also takes GeocodeSearch.GPS points and converts them.
        question.addProperty("radius", query.getRadius());
        PlacesServer.ask("/amap/regeo", question, (data, code) -> {
            RegeocodeResult result = null;
            if (code == PlacesServer.OK) {
                JsonObject place = data.getAsJsonObject();
                List<PoiItem> pois = new ArrayList<>();
                for (JsonElement poi : place.getAsJsonArray("pois")) {
                    pois.add(PoiItem.fromServer(poi.getAsJsonObject()));
                }
                result = new RegeocodeResult(query, new RegeocodeAddress(PlacesServer.text(place, "city"),
                        PlacesServer.text(place, "cityCode"), pois));
            }
            if (listener != null) {
                listener.onRegeocodeSearched(result, code);
            }
        });
    }
}
