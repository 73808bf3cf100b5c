/*
 * Runs three kinds of search: shop orders by shop name, hot keywords, and products by name near a
 * location. It also holds a location that callers can store on the shared instance. Each method
 * fills a RequestUtils.ParamBuilder where needed, wraps the callback with
 * RequestUtils.requestWithConsumer and builds the service Observable. It subscribes only when the
 * given activity is a BaseLifeCycleActivity, whose lifecycle subject then ends the request. For
 * product searches the callback travels inside SearchParams and is reached through dispatchResult.
 */
package com.tellador.customer.model;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import com.amap.api.services.core.LatLonPoint;
import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ProductResult;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity;

import io.reactivex.Observable;

import java.util.ArrayList;

public class SearchModel {
    private static class InstanceHolder {
        private static final SearchModel INSTANCE = new SearchModel();
    }

    /**
     * Public and mutable on the singleton, so every caller of getInstance sees the last value set.
     * Nothing in this class reads it.
     */
    public LatLonPoint location;

    public static SearchModel getInstance() {
        return SearchModel.InstanceHolder.INSTANCE;
    }

    public void loadOrders(AppCompatActivity mContext, String shopName, int page, int pageSize, @NonNull Consumer<PageInfoResult<OrderListResult>> callback) {
        final RequestUtils.ParamBuilder paramBuilder = new RequestUtils.ParamBuilder();
        paramBuilder
                .add("shopName", shopName)
                .add("page", page)
                .add("pageSize", pageSize);
        final HttpResultObserver<PageInfoResult<OrderListResult>> observer =
                RequestUtils.requestWithConsumer(mContext, callback);
        final Observable<HttpResult<PageInfoResult<OrderListResult>>> observable = HttpClientManager.getApiService().searchShopOrders(RequestUtils.createJsonBody(paramBuilder.build()));
        // For an activity that is not a BaseLifeCycleActivity, the observable is never subscribed,
        // so no request is sent and the callback is never called.
        if (mContext instanceof BaseLifeCycleActivity) {
            HttpClientManager.subscribeUntilDestroy(observable, observer, ((BaseLifeCycleActivity) mContext).getLifeCycleSubject());
        }
    }

    public void setLocation(LatLonPoint location) {
        this.location = location;
    }

    public void loadKeywords(AppCompatActivity mContext, @NonNull Consumer<ArrayList<String>> onSuccess) {
        final HttpResultObserver<ArrayList<String>> observer =
                RequestUtils.requestWithConsumer(mContext, onSuccess);
        final Observable<HttpResult<ArrayList<String>>> observable = HttpClientManager.getApiService().getHotSearchKeywords();
        // Same rule as loadOrders: a plain AppCompatActivity gets no request and no callback.
        if (mContext instanceof BaseLifeCycleActivity) {
            HttpClientManager.subscribeUntilDestroy(observable, observer, ((BaseLifeCycleActivity) mContext).getLifeCycleSubject());
        }
    }

    public void searchProducts(AppCompatActivity mContext, @NonNull SearchParams searchParams, int page, int pageSize) {
        final RequestUtils.ParamBuilder paramBuilder = new RequestUtils.ParamBuilder();
        // The filter fields are copied into the body now, so changing searchParams after this call
        // does not alter the request.
        paramBuilder.add("name", searchParams.name)
                .add("kilometer", searchParams.kilometer)
                .add("latitude", searchParams.latitude)
                .add("longitude", searchParams.longitude)
                .add("sort", searchParams.sort)
                .add("page", page)
                .add("pageSize", pageSize);
        final HttpResultObserver<PageInfoResult<ProductResult>> observer =
                RequestUtils.requestWithConsumer(mContext, pageInfoResult -> {
                    dispatchResult(searchParams, pageInfoResult);
                });
        final Observable<HttpResult<PageInfoResult<ProductResult>>> observable = HttpClientManager.getApiService().searchProducts(RequestUtils.createJsonBody(paramBuilder.build()));
        if (mContext instanceof BaseLifeCycleActivity) {
            HttpClientManager.subscribeUntilDestroy(observable, observer, ((BaseLifeCycleActivity) mContext).getLifeCycleSubject());
        }
    }

    private static void dispatchResult(SearchParams searchParams, PageInfoResult<ProductResult> pageInfoResult) {
        searchParams.callback.accept(pageInfoResult);
    }

    /**
     * Bundles the search filters with the result callback. kilometer is a float and the
     * coordinates are strings, and all are added to the body as they are.
     */
    public static class SearchParams {
        public String name;
        public float kilometer;
        public String longitude;
        public String latitude;
        public int sort;
        public Consumer<PageInfoResult<ProductResult>> callback;
    }
}
