/*
 * Loads a shop's address, its cart and a paged price list. Where an endpoint needs a body, the
 * method serializes its arguments into JSON with Gson. It then subscribes the caller's observer
 * through HttpClientManager.subscribeUntilDestroy, so the observer gets the parsed result and the
 * lifecycle subject decides when the subscription ends.
 */
package com.tellador.customer.model;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ShopAddressResult;
import com.tellador.customer.model.entity.res.ShopCartResult;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ShopModel {
    private static class InstanceHolder {
        private static final ShopModel INSTANCE = new ShopModel();
    }

    public static ShopModel getInstance() {
        return ShopModel.InstanceHolder.INSTANCE;
    }

    /**
     * Takes no parameters because the address request has no body.
     */
    public void loadAddresses(HttpResultObserver<ShopAddressResult> observer, PublishSubject<LifeCycleEvent> subject) {
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().getShopAddress(), observer, subject);
    }

    public void loadCart(Integer shopId, HttpResultObserver<ShopCartResult> observer, PublishSubject<LifeCycleEvent> subject) {
        final Map<String, Object> p = new HashMap<>();
        p.put("shopId", shopId);
        // With Gson's defaults a null shopId is left out, giving the body {}.
        final RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(p));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().getShopCart(body), observer, subject);
    }

    public void loadPriceList(Integer page, Integer pageSize, Integer sort, Long kilometer, HttpResultObserver<PageInfoResult<ShopPriceListResult>> observer, PublishSubject<LifeCycleEvent> subject) {
        final Map<String, Object> p = new HashMap<>();
        // kilometer is a Long here, while other models send it as Double or float, so only whole
        // numbers reach this endpoint.
        p.put("kilometer", kilometer);
        p.put("sort", sort);
        p.put("page", page);
        p.put("pageSize", pageSize);
        final RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(p));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().listShopPrices(body), observer, subject);
    }
}
