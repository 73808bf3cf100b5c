package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.standin.PlacesServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Stand-in for AMap search SDK's place search (com.amap.api:search, which asks AMap's servers, is
 * replaced by stubs/amap): the stand-in server's places ({@code /amap/poi}) that match the query's
 * keyword and types, in its city first, and, with a bound, within the bound's radius of its centre,
 * nearest first. The listener is told on the main thread with AMap's code, 1000 for an answer (the
 * result is then never null; on a failure it is null).
 */
public class PoiSearch {
    /** A question: keyword, AMap place types ("|" between them) and city, each "" for any. */
    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        /** Places a page (the first page is asked). */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** A circle around a point: only the places in it, nearest first. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    /** Told the answer of a search. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * Never called in this stub, which has no search by place id; in the AMap SDK it answers
         * searchPOIIdAsyn.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        JsonObject question = new JsonObject();
        question.addProperty("keyword", query.query);
        question.addProperty("types", query.category);
        question.addProperty("city", query.city);
        question.addProperty("pageSize", query.pageSize);
        if (bound != null) {
            question.addProperty("latitude", bound.center.getLatitude());
            question.addProperty("longitude", bound.center.getLongitude());
            question.addProperty("radius", bound.radiusInMeters);
        }
        PlacesServer.ask("/amap/poi", question, (data, code) -> {
            PoiResult result = null;
            if (code == PlacesServer.OK) {
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (JsonElement place : data.getAsJsonArray()) {
                    pois.add(PoiItem.fromServer(place.getAsJsonObject()));
                }
                result = new PoiResult(pois);
            }
            if (listener != null) {
                listener.onPoiSearched(result, code);
            }
        });
    }
}
