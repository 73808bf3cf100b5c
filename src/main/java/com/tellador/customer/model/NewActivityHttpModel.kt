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
 * the first value passed to the observer's error lambda is dropped. Success values are typed
 * nullable, so callers must handle null even on success.
 */
object NewActivityHttpModel {
    fun newOrderDetailInfo(
        ctx: Context,
        orderId: Int,
        success: (OrderListResult?) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RetrofitQuickBuild<OrderListResult>().context(ctx)
            .addKeyAndValue("id", orderId)
            .observableP(ApiService::newOrderDetailInfo)
            .observer(success, { _, error -> failed(error) })
            .buildAndDisposable()

    /**
     * Both id and payMode are passed through unchanged; no range or value is checked here.
     */
    fun newPayOrder(
        ctx: Context,
        id: Int,
        payMode: Int,
        success: (JsonElement?) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RetrofitQuickBuild<JsonElement>().context(ctx)
            .addKeyAndValue("id", id)
            .addKeyAndValue("payMode", payMode)
            .observableP(ApiService::newPayOrder)
            .observer(success, { _, error -> failed(error) })
            .buildAndDisposable()

    fun activityConfirmOrder(
        ctx: Context,
        id: Int,
        success: (JsonElement?) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RetrofitQuickBuild<JsonElement>().context(ctx)
            .addKeyAndValue("id", id)
            .observableP(ApiService::activityConfirmOrder)
            .observer(success, { _, error -> failed(error) })
            .buildAndDisposable()

    fun deleteActivityOrder(
        ctx: Context,
        id: Int,
        success: (EmptyResult?) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RetrofitQuickBuild<EmptyResult>().context(ctx)
            .addKeyAndValue("id", id)
            .observableP(ApiService::deleteActivityOrder)
            .observer(success, { _, error -> failed(error) })
            .buildAndDisposable()

    /**
     * Takes no request values and uses observable, where calls that add key-value pairs use
     * observableP.
     */
    fun getIndexHotProductDetail(
        ctx: Context,
        success: (ActivityProductResult?) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RetrofitQuickBuild<ActivityProductResult>().context(ctx)
            .observable(ApiService::getIndexHotProductDetail)
            .observer(success, { _, error -> failed(error) })
            .buildAndDisposable()

    /**
     * The address id goes out under the key "id", not "addressId", and the request goes to
     * ApiService::getOrderShipInfo, not a method with the New suffix.
     */
    fun getOrderShipInfoNew(
        ctx: Context,
        addressId: Int,
        success: (JsonElement?) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RetrofitQuickBuild<JsonElement>().context(ctx)
            .addKeyAndValue("id", addressId)
            .observableP(ApiService::getOrderShipInfo)
            .observer(success, { _, error -> failed(error) })
            .buildAndDisposable()

    fun isActivityFirstOrder(
        ctx: Context,
        success: (JsonElement?) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RetrofitQuickBuild<JsonElement>().context(ctx)
            .observable(ApiService::isActivityFirstOrder)
            .observer(success, { _, error -> failed(error) })
            .buildAndDisposable()

    /**
     * 活动订单的列表
     */
    fun newActivityOrderList(
        ctx: Context,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<OrderListResult>?) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RetrofitQuickBuild<PageInfoResult<OrderListResult>>()
            .context(ctx)
            .addKeyAndValue("page", page)
            .addKeyAndValue("pageSize", pageSize)
            .observableP(ApiService::newActivityOrderList)
            .observer(success, { _, error -> failed(error) })
            .buildAndDisposable()

    fun newActivityProductList(
        ctx: Context,
        success: (ArrayList<ActivityProductResult>?) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RetrofitQuickBuild<ArrayList<ActivityProductResult>>().context(ctx)
            .observable(ApiService::newActivityProductList)
            .observer(success, { _, error -> failed(error) })
            .buildAndDisposable()


    /**
     * The whole CreateOrderParam is handed over with param() and sent through observableWithParam,
     * instead of being added as key-value pairs like the other calls.
     */
    fun newCreateOrder(
        ctx: Context,
        param: CreateOrderParam,
        success: (JsonElement?) -> Unit,
        failed: (String) -> Unit,
    ): Disposable =
        RetrofitQuickBuild<JsonElement>().context(ctx).param(param)
            .observableWithParam(ApiService::newCreateOrder)
            .observer(success, { _, error -> failed(error) })
            .buildAndDisposable()

}
