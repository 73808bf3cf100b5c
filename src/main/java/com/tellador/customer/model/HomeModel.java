/*
 * Requests the special-area and YouLike lists for a location given as longitude and latitude
 * strings. Both methods put their arguments into a map and turn it into a JSON body with Gson and
 * RequestUtils.createJsonBody. They then subscribe the caller's observer through
 * HttpClientManager.subscribeUntilDestroy, so the request ends with the given lifecycle subject.
 */
package com.tellador.customer.model;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.SpecialResult;
import com.tellador.customer.model.entity.res.YouLikeResult;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class HomeModel {
    private static class InstanceHolder {
        private static final HomeModel INSTANCE = new HomeModel();
    }

    public static HomeModel getInstance() {
        return HomeModel.InstanceHolder.INSTANCE;
    }

    public void loadSpecials(Integer type, Integer active, String longitude, String latitude, HttpResultObserver<List<SpecialResult>> observer, PublishSubject<LifeCycleEvent> subject) {
        final Map<String, Object> p = new HashMap<>();
        p.put("type", type);
        // The active argument is sent under the key "status".
        p.put("status", active);
        p.put("longitude", longitude);
        p.put("latitude", latitude);
        // Gson leaves out null map values by default, so any null argument, such as an absent
        // coordinate, is omitted from the body rather than sent as null.
        final RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(p));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().getSpecialAreas(body), observer, subject);
    }

    public void loadYouLike(String longitude, String latitude, HttpResultObserver<List<YouLikeResult>> observer, PublishSubject<LifeCycleEvent> subject) {
        final Map<String, Object> p = new HashMap<>();
        p.put("longitude", longitude);
        p.put("latitude", latitude);
        final RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(p));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().getYouLikeProducts(body), observer, subject);
    }
}
