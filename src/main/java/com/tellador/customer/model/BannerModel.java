/*
 * Singleton wrapper for the banner request. loadBanners serialises the banner type into a JSON
 * body and subscribes the given observer through HttpClientManager, bound to the supplied
 * lifecycle subject.
 */
package com.tellador.customer.model;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.BannerResult;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class BannerModel {
    public static BannerModel getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final BannerModel instance = new BannerModel();
    }

    public void loadBanners(Integer type, HttpResultObserver<List<BannerResult>> onSuccess,
                            PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        // A null type is dropped by Gson's default null handling, which leaves the body as {}.
        params.put("type", type);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().getBannerList(body), onSuccess, lifeCycle);
    }
}
