/*
 * Wraps each server call for activity orders and products as a one-expression function over
 * RequestBuilder, so screens get typed results through callbacks instead of handling the network
 * themselves. Each function runs the same chain: it attaches the Context, adds request values or a
 * tag, binds one ApiService method, wires the success and failure callbacks, and then starts the
 * request. The object has no fields, so calls share no state and can run in any order or overlap.
 * The builder's type argument decides what success receives, from a raw JsonElement up to paged
 * lists.
 */
package com.tellador.customer.model

import android.content.Context
import com.google.gson.JsonElement
import com.tellador.customer.model.entity.res.ActivityProductResult
import com.tellador.customer.model.entity.res.CreateOrderParam
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.disposables.Disposable

/**
 * Each function builds a fresh request and returns its Disposable, which the caller owns and
 * should dispose of when results are no longer wanted. Failure callbacks get only the error text;
 * the first value passed to the observer's error lambda is dropped.
 */
object NewActivityHttpModel {
    /**
     * Sends orderId as the single pair "id" to newOrderDetailInfo; for orderId 42 the body holds
     * just id=42. The detail comes back as OrderListResult, the same type used for the items in
     * fetchActivityOrderList pages.
     */
    fun fetchOrderDetail(
        ctx: Context,
        orderId: Int,
        success: (OrderListResult) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RequestBuilder<OrderListResult>().withContext(ctx)
            .addParam("id", orderId)
            .callWithBody(ApiService::newOrderDetailInfo)
            .onSuccessOrError(success, { _, error -> failed(error) })
            .executeWithDisposable()

    /**
     * Adds two pairs in order, "id" and "payMode", so id=7 with payMode=2 goes out as id=7,
     * payMode=2. payMode is passed through as given, without a range check. Success gets a raw
     * JsonElement, so the caller must read the payment fields itself.
     */
    fun payOrder(
        ctx: Context,
        id: Int,
        payMode: Int,
        success: (JsonElement) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RequestBuilder<JsonElement>().withContext(ctx)
            .addParam("id", id)
            .addParam("payMode", payMode)
            .callWithBody(ApiService::newPayOrder)
            .onSuccessOrError(success, { _, error -> failed(error) })
            .executeWithDisposable()

    /**
     * Built like deleteActivityOrder, with one "id" pair sent through callWithBody, but the result
     * stays an untyped JsonElement.
     */
    fun confirmActivityOrder(
        ctx: Context,
        id: Int,
        success: (JsonElement) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RequestBuilder<JsonElement>().withContext(ctx)
            .addParam("id", id)
            .callWithBody(ApiService::activityConfirmOrder)
            .onSuccessOrError(success, { _, error -> failed(error) })
            .executeWithDisposable()

    /**
     * Success is typed as EmptyResult rather than JsonElement, so callers of this call are not
     * given a JSON tree to read.
     */
    fun deleteActivityOrder(
        ctx: Context,
        id: Int,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RequestBuilder<EmptyResult>().withContext(ctx)
            .addParam("id", id)
            .callWithBody(ApiService::deleteActivityOrder)
            .onSuccessOrError(success, { _, error -> failed(error) })
            .executeWithDisposable()

    /**
     * Takes no request values and uses callService, where calls that add key-value pairs use
     * callWithBody.
     */
    fun getIndexHotProductDetail(
        ctx: Context,
        success: (ActivityProductResult) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RequestBuilder<ActivityProductResult>().withContext(ctx)
            .callService(ApiService::getIndexHotProductDetail)
            .onSuccessOrError(success, { _, error -> failed(error) })
            .executeWithDisposable()

    /**
     * The address id goes out under the key "id", not "addressId", and the request goes to
     * ApiService::getOrderShipInfo.
     */
    fun fetchOrderShipInfo(
        ctx: Context,
        addressId: Int,
        success: (JsonElement) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RequestBuilder<JsonElement>().withContext(ctx)
            .addParam("id", addressId)
            .callWithBody(ApiService::getOrderShipInfo)
            .onSuccessOrError(success, { _, error -> failed(error) })
            .executeWithDisposable()

    /**
     * Takes only a Context and uses callService, so no key-value pairs are sent. The reply from
     * isActivityFirstOrder comes back as raw JSON, and the caller has to pull out the answer
     * itself.
     */
    fun checkActivityFirstOrder(
        ctx: Context,
        success: (JsonElement) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RequestBuilder<JsonElement>().withContext(ctx)
            .callService(ApiService::isActivityFirstOrder)
            .onSuccessOrError(success, { _, error -> failed(error) })
            .executeWithDisposable()

    /**
     * 活动订单的列表
     */
    fun fetchActivityOrderList(
        ctx: Context,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<OrderListResult>) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RequestBuilder<PageInfoResult<OrderListResult>>()
            .withContext(ctx)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .callWithBody(ApiService::newActivityOrderList)
            .onSuccessOrError(success, { _, error -> failed(error) })
            .executeWithDisposable()

    /**
     * Unlike fetchActivityOrderList it sends no page or pageSize, so the full product list arrives
     * as one ArrayList in a single callback.
     */
    fun fetchActivityProductList(
        ctx: Context,
        success: (ArrayList<ActivityProductResult>) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RequestBuilder<ArrayList<ActivityProductResult>>().withContext(ctx)
            .callService(ApiService::newActivityProductList)
            .onSuccessOrError(success, { _, error -> failed(error) })
            .executeWithDisposable()


    /**
     * The whole CreateOrderParam is handed over with withTag() and sent through callWithArg,
     * instead of being added as key-value pairs like the other calls.
     */
    fun createActivityOrder(
        ctx: Context,
        param: CreateOrderParam,
        success: (JsonElement) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RequestBuilder<JsonElement>().withContext(ctx).withTag(param)
            .callWithArg(ApiService::newCreateOrder)
            .onSuccessOrError(success, { _, error -> failed(error) })
            .executeWithDisposable()

}
