/*
 * Singleton facade for the order endpoints. Most methods put their arguments in a map under the
 * server's key names, serialise it with Gson into a JSON RequestBody and hand the ApiService call,
 * the caller's HttpResultObserver and a lifecycle subject to
 * HttpClientManager.subscribeUntilDestroy. confirmReceipt and fetchOrderDetail instead use
 * RequestBuilder with a Context and a Consumer. The class keeps no state between calls. Method
 * names and the endpoints they reach do not always match, so check the ApiService method each one
 * calls before reusing it.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.CreateOrderResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.PayOrderWechatResult;
import com.tellador.customer.model.net.ApiService;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class OrderModel {
    public static OrderModel getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The instance is created lazily on the first getInstance call and only once, under
     * class-initialisation rules.
     */
    private static class InstanceHolder {
        private static final OrderModel instance = new OrderModel();
    }

    /**
     * Sends {"id": id} to the confirmShopOrder endpoint.
     */
    public void remindShipment(Integer id,
                               HttpResultObserver<EmptyResult> observer,
                               PublishSubject<LifeCycleEvent> lifeCycle) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().confirmShopOrder(body), observer, lifeCycle);

    }

    /**
     * Sends {"id": id} to the urgeShopOrder endpoint.
     */
    public void deleteOrderRecord(Integer id,
                                  HttpResultObserver<EmptyResult> observer,
                                  PublishSubject<LifeCycleEvent> lifeCycle) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().urgeShopOrder(body), observer, lifeCycle);

    }

    /**
     * Builds the body from addParam("id") and calls cancelShopService. The Consumer receives the
     * result on success, and a Context is passed here where other methods take a lifecycle
     * subject.
     */
    public void confirmReceipt(Context context, int id, Consumer<EmptyResult> onSuccess) {
        new RequestBuilder<EmptyResult>()
            .withContext(context)
            .addParam("id", id)
            .callWithBody(ApiService::cancelShopService)
            .onSuccess(onSuccess)
            .execute();
    }

    /**
     * shopId, addressId and orderInfos are always put in the map. Each order-info map becomes a
     * nested JSON object inside an array. The coupon and time keys appear only when non-null; for
     * example, couponId null and shopCouponId 5 give a body with shopCouponId but no couponId.
     */
    public void createOrder(Integer shopId,
                            Integer addressId,
                            Integer couponId,
                            Integer shopCouponId,
                            Long subscribeTime,
                            List<Map<String, Object>> orderInfos,
                            HttpResultObserver<CreateOrderResult> observer,
                            PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("addressId", addressId);
        if (couponId != null) {
            params.put("couponId", couponId);
        }
        if (shopCouponId != null) {
            params.put("shopCouponId", shopCouponId);
        }
        if (subscribeTime != null) {
            params.put("subscribeTime", subscribeTime);
        }
        params.put("orderInfos", orderInfos);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().createShopOrder(body), observer, lifeCycle);
    }

    /**
     * id is sent under the key orderId and the request goes to requestShopService. money is
     * written as a JSON number, for example 12.5, and any null argument is left out of the JSON.
     */
    public void applyAfterSale(Integer id,
                               String reason,
                               String orderInfoId,
                               Double money,
                               String description,
                               String img,
                               String name,
                               String tel,
                               HttpResultObserver<EmptyResult> observer,
                               PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        params.put("reason", reason);
        params.put("orderInfoId", orderInfoId);
        params.put("money", money);
        params.put("description", description);
        params.put("img", img);
        params.put("name", name);
        params.put("tel", tel);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().requestShopService(body), observer, lifeCycle);
    }

    /**
     * Sends {"id": id} to the cancelShopOrder endpoint.
     */
    public void deleteOrder(Integer id,
                            HttpResultObserver<EmptyResult> observer,
                            PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().cancelShopOrder(body), observer, lifeCycle);
    }


    /**
     * Sends {"id": id} to the deleteShopOrder endpoint.
     */
    public void confirmDelivery(Integer id,
                                HttpResultObserver<EmptyResult> observer,
                                PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().deleteShopOrder(body), observer, lifeCycle);
    }

    /**
     * subscribeTime is sent as given, a JSON integer, with no unit conversion here. A null value
     * is omitted from the body.
     */
    public void changeSubscribeTime(Integer id,
                                    Long subscribeTime,
                                    HttpResultObserver<EmptyResult> observer,
                                    PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("subscribeTime", subscribeTime);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().updateShopSubscribeTime(body), observer,
            lifeCycle);
    }

    /**
     * Sends the same keys as applyAfterSale, without name and tel, to the complainShopOrder
     * endpoint.
     */
    public void applyRefund(Integer id,
                            String reason,
                            String orderInfoId,
                            Double money,
                            String description,
                            String img,
                            HttpResultObserver<EmptyResult> observer,
                            PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        params.put("reason", reason);
        params.put("orderInfoId", orderInfoId);
        params.put("money", money);
        params.put("description", description);
        params.put("img", img);

        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().complainShopOrder(body), observer, lifeCycle);
    }

    /**
     * Sends {"id": id} to the cancelShopComplain endpoint.
     */
    public void cancelOrder(Integer id,
                            HttpResultObserver<EmptyResult> observer,
                            PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().cancelShopComplain(body), observer, lifeCycle);
    }

    /**
     * Argument names differ from the JSON keys: describe goes to serveScore, express to
     * deliverScore, attitude to goodScore, especially to content and picUrls to img. Because the
     * three scores are primitives, they are always present.
     */
    public void submitEvaluation(Integer id,
                                 int describe,
                                 int express,
                                 int attitude,
                                 String especially,
                                 String picUrls,
                                 HttpResultObserver<EmptyResult> observer,
                                 PublishSubject<LifeCycleEvent> lifeCycle) {

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        params.put("serveScore", describe);
        params.put("deliverScore", express);
        params.put("goodScore", attitude);
        params.put("content", especially);
        params.put("img", picUrls);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().commentShopOrder(body), observer, lifeCycle);

    }

    /**
     * Uses the same getShopOrderInfo endpoint as fetchOrderDetail, but with an observer and a
     * lifecycle subject instead of a Context and a Consumer.
     */
    public void getOrderDetail(Integer id,
                               HttpResultObserver<OrderListResult> observer,
                               PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().getShopOrderInfo(body), observer, lifeCycle);
    }

    public void fetchOrderDetail(Context context,
                                 int id,
                                 Consumer<OrderListResult> onSuccess) {
        new RequestBuilder<OrderListResult>()
            .withContext(context)
            .addParam("id", id)
            .callWithBody(ApiService::getShopOrderInfo)
            .onSuccess(onSuccess)
            .execute();
    }

    /**
     * 获取订单列表
     */
    public void searchOrders(String orderNo,
                             Integer status,
                             Integer page,
                             Integer pageSize,
                             HttpResultObserver<PageInfoResult<OrderListResult>> observer,
                             PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        // A null orderNo or status is omitted from the JSON, and not sent as null.
        params.put("orderNo", orderNo);
        params.put("status", status);
        params.put("page", page);
        params.put("pageSize", pageSize);

        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));

        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().getShopOrders(body), observer, lifeCycle);
    }

    /**
     * 支付宝付款
     */
    public void payWithAlipay(Integer id,
                              HttpResultObserver<String> observer,
                              PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // This path sends payMode 2 and expects a String result; payWithWechat sends 1 to a
        // different endpoint.
        params.put("payMode", 2);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().payShopOrder(body), observer, lifeCycle);
    }

    /**
     * 微信付款
     */
    public void payWithWechat(Integer id,
                              HttpResultObserver<PayOrderWechatResult> observer,
                              PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // payMode 1 and payShopOrderWithWechat, whose result type is PayOrderWechatResult and not
        // the String that payWithAlipay receives.
        params.put("payMode", 1);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().payShopOrderWithWechat(body), observer,
            lifeCycle);
    }

}
