/*
 * Singleton that sends user-related requests and holds no state of its own. The coupon list is
 * sent through HttpClientManager.subscribeUntilDestroy with a caller-supplied observer and
 * lifecycle subject. User center info and pay-account binding go through RequestBuilder with the
 * caller's context. getCachedUserCenterInfo only reads the cache entry stored under
 * user_center_info.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.BindPayParam;
import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.UserCenterInfoResult;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.TellaDorApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.RequestBody;

public class UserRepository {

    public static UserRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //可用优惠券
    public void listCoupons(Integer goodsType, HttpResultObserver<List<CouponListResult>> callback, PublishSubject<LifeCycleEvent> lifeCycleEventSubject) {
        //请求参数
        Map<String, Object> itemMap = new HashMap<>();
        // goodsType is sent under the key type; a null value is omitted by Gson, giving {}.
        itemMap.put("type", goodsType);
        Gson gson = new Gson();
        String params = gson.toJson(itemMap);
        RequestBody body = RequestUtils.createJsonBody(params);
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().
                        listAvailableCoupons(body),
                callback,
                lifeCycleEventSubject);
    }

    public UserCenterInfoResult getCachedUserCenterInfo() {
        // Reads the cache by key and class; this class never writes that entry.
        return com.haohaohu.cachemanage.CacheUtil.get("user_center_info", UserCenterInfoResult.class);
    }

    public Disposable fetchUserCenterInfo(Context context, Consumer<UserCenterInfoResult> onSuccess,
                                          Function2<Integer, String, Unit> onError) {
        // Returns the Disposable so the caller can cancel the request. Failures go to onError
        // instead of the default toast path.
        return new RequestBuilder<UserCenterInfoResult>()
                .withContext(context)
                .callService(TellaDorApi::getUserCenter)
                .onSuccessOrError(onSuccess, onError)
                .executeWithDisposable();
    }

    public void bindPayAccount(Context context, BindPayParam bindPayParam, Consumer<EmptyResult> onSuccess) {
        // The five BindPayParam fields are sent as body parameters. Only a success callback is
        // given, so errors are left to RequestBuilder's handling.
        new RequestBuilder<EmptyResult>()
                .withContext(context)
                .addParam("number", bindPayParam.getNumber())
                .addParam("name", bindPayParam.getName())
                .addParam("tel", bindPayParam.getTel())
                .addParam("type", bindPayParam.getType())
                .addParam("code", bindPayParam.getCode())
                .callWithBody(TellaDorApi::updatePayment)
                .onSuccess(onSuccess)
                .execute();
    }

    /**
     * Lazy holder for the singleton, created on first getInstance.
     */
    private static class InstanceHolder {
        private static final UserRepository INSTANCE = new UserRepository();
    }
}
