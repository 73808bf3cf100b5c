/*
 * Sends and checks SMS verification codes for a phone number. Both operations are static, so they
 * work without getInstance. Each serializes its fields with Gson into a JSON body and subscribes
 * the caller's observer through HttpClientManager.subscribeUntilDestroy until the given lifecycle
 * subject ends it. The observer receives a String result.
 */
package com.tellador.customer.model;

import com.google.gson.Gson;
import com.blankj.utilcode.util.DeviceUtils;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class SmsModel {
    private static class InstanceHolder {
        private static final SmsModel INSTANCE = new SmsModel();
    }

    public static void verifyCode(String phoneNumber, Integer type, String code, HttpResultObserver<String> observer, PublishSubject<LifeCycleEvent> subject) {
        final Map<String, Object> p = new HashMap<>();
        // The phone number goes under "tel", and type and code are sent as given. Gson's defaults
        // drop any of them that are null.
        p.put("tel", phoneNumber);
        p.put("type", type);
        p.put("code", code);
        final RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(p));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().checkVerifyCode(body), observer, subject);
    }

    public static void sendVerifyCode(String phoneNumber, Integer type, HttpResultObserver<String> observer, PublishSubject<LifeCycleEvent> subject) {
        final Map<String, Object> p = new HashMap<>();
        p.put("tel", phoneNumber);
        p.put("type", type);
        // Adds the device id from DeviceUtils.getUniqueDeviceId as "phoneId", so sending
        // identifies the device as well as the number. verifyCode sends no such field.
        p.put("phoneId", DeviceUtils.getUniqueDeviceId());
        final RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(p));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().getVerifyCode(body), observer, subject);
    }

    public static SmsModel getInstance() {
        return SmsModel.InstanceHolder.INSTANCE;
    }
}
