/*
 * Fetches product categories and their subcategories through one shared instance. Each call puts
 * its arguments into a map, serializes it with Gson into a JSON request body, and passes the
 * resulting service call to HttpClientManager.subscribeUntilDestroy along with the caller's
 * observer and lifecycle subject. Results arrive on the observer, and the subscription ends when
 * the subject reports destruction.
 */
package com.tellador.customer.model;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CategoryModel {
    private static class InstanceHolder {
        private static final CategoryModel INSTANCE = new CategoryModel();
    }

    public static CategoryModel getInstance() {
        return CategoryModel.InstanceHolder.INSTANCE;
    }

    public void loadCategories(HttpResultObserver<List<CategoryListResult>> observer, PublishSubject<LifeCycleEvent> subject) {
        final Map<String, Object> p = new HashMap<>();
        // The top-level list is always requested with pid fixed at 1, so callers cannot choose
        // another parent here.
        p.put("pid", 1);
        final RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(p));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().listCategories(body), observer, subject);
    }


    public void loadSubCategories(Integer pid, HttpResultObserver<List<SubCategoryListResult>> observer, PublishSubject<LifeCycleEvent> subject) {
        final Map<String, Object> p = new HashMap<>();
        // With Gson's default settings a null pid drops the "id" key entirely, so the body becomes
        // {} rather than carrying a null.
        p.put("id", pid);
        final RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(p));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().listSubCategoryGoods(body), observer, subject);
    }
}
