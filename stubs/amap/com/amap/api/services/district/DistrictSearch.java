package com.amap.api.services.district;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.standin.PlacesServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Stand-in for AMap search SDK's region search (com.amap.api:search, which asks AMap's servers, is
 * replaced by stubs/amap): the stand-in server's regions ({@code /amap/district}: its provinces and
 * cities, and the districts of its places) whose name or code matches the query, each with its
 * subregions to the query's depth. The listener is told on the main thread.
 */
public class DistrictSearch {
    /** Told the answer of a search. */
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private DistrictSearchQuery query = new DistrictSearchQuery();
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
    }

    public DistrictSearchQuery getQuery() {
        return query;
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAsyn() {
        DistrictSearchQuery asked = query;
        JsonObject question = new JsonObject();
        question.addProperty("keywords", asked.getKeywords());
        question.addProperty("subdistrict", asked.getSubDistrict());
        PlacesServer.ask("/amap/district", question, (data, code) -> {
            ArrayList<DistrictItem> found = new ArrayList<>();
            if (code == PlacesServer.OK) {
                for (JsonElement region : data.getAsJsonArray()) {
                    found.add(item(region.getAsJsonObject()));
                }
            }
            if (listener != null) {
                listener.onDistrictSearched(new DistrictResult(asked, found, code));
            }
        });
    }

    private static DistrictItem item(JsonObject region) {
        ArrayList<DistrictItem> subregions = new ArrayList<>();
        JsonElement children = region.get("districts");
        if (children != null && children.isJsonArray()) {
            for (JsonElement child : children.getAsJsonArray()) {
                subregions.add(item(child.getAsJsonObject()));
            }
        }
        return new DistrictItem(PlacesServer.text(region, "name"), PlacesServer.text(region, "adcode"),
                new LatLonPoint(PlacesServer.number(region, "latitude"), PlacesServer.number(region, "longitude")),
                PlacesServer.text(region, "level"), subregions);
    }
}
