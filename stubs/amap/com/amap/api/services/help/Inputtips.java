package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.standin.PlacesServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap search SDK's input tips (com.amap.api:search, which asks AMap's servers, is
 * replaced by stubs/amap): the stand-in server's places whose name or address matches the typed
 * text ({@code /amap/tips}), in the query's city first (or only). The listener is told on the main
 * thread with AMap's code, 1000 for an answer (the list is then never null).
 */
public final class Inputtips {
    /** Told the tips of a question. */
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        JsonObject question = new JsonObject();
        question.addProperty("keyword", query.getKeyword());
        question.addProperty("city", query.getCity());
        question.addProperty("cityLimit", query.getCityLimit());
        PlacesServer.ask("/amap/tips", question, (data, code) -> {
            List<Tip> tips = null;
            if (code == PlacesServer.OK) {
                tips = new ArrayList<>();
                for (JsonElement item : data.getAsJsonArray()) {
                    JsonObject place = item.getAsJsonObject();
                    tips.add(new Tip(PlacesServer.text(place, "name"), PlacesServer.text(place, "districtName"),
                            PlacesServer.text(place, "address"),
                            new LatLonPoint(PlacesServer.number(place, "latitude"), PlacesServer.number(place, "longitude"))));
                }
            }
            if (listener != null) {
                listener.onGetInputtips(tips, code);
            }
        });
    }
}
