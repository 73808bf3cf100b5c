/*
 * Loads a single product, nearby shop products, and products by a list of ids. Two styles are
 * used. loadProduct and loadProductsByIds go through RequestBuilder with a context and a Consumer.
 * loadNearbyProducts builds a Gson map body itself and subscribes a caller-supplied observer tied
 * to a lifecycle subject.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ProductResult;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.TellaDorApi;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ProductModel {
    private static class InstanceHolder {
        private static final ProductModel INSTANCE = new ProductModel();
    }

    public static ProductModel getInstance() {
        return ProductModel.InstanceHolder.INSTANCE;
    }

    /**
     * The id stays a String here, unlike the int ids that other models add as parameters.
     */
    public void loadProduct(Context ct, String id, Consumer<ProductResult> callback) {
        final RequestBuilder<ProductResult> builder = new RequestBuilder<>();
        builder.withContext(ct)
                .addParam("id", id)
                .callWithBody(TellaDorApi::getProductInfo)
                .onSuccess(callback)
                .execute();
    }

    public void loadNearbyProducts(Integer type, Double kilometer, String longitude, String latitude, Integer sort, Integer page, Integer pageSize, HttpResultObserver<PageInfoResult<ProductListResult>> observer, PublishSubject<LifeCycleEvent> subject) {
        final Map<String, Object> p = new HashMap<>();
        // The type argument is sent under the key "goodId".
        p.put("goodId", type);
        p.put("kilometer", kilometer);
        p.put("longitude", longitude);
        p.put("latitude", latitude);
        p.put("sort", sort);
        p.put("page", page);
        p.put("pageSize", pageSize);
        // The parameters are boxed, so callers may pass null. Gson's defaults then omit those
        // entries; for example, a null kilometer leaves that key out of the body.
        final RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(p));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().listShopProducts(body), observer, subject);
    }

    public void loadProductsByIds(Context ct, String idArrayString, Consumer<PageInfoResult<ProductResult>> callback) {
        final RequestBuilder<PageInfoResult<ProductResult>> builder = new RequestBuilder<>();
        // All ids travel as one string value under "ids". The format is whatever the caller built,
        // and it is neither split nor checked here.
        builder.withContext(ct)
                .addParam("ids", idArrayString)
                .callWithBody(TellaDorApi::listRecommendedProducts)
                .onSuccess(callback)
                .execute();
    }
}
