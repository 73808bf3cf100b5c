/*
 * Sends the user-account requests: login by code, password, and profile fields such as nickname,
 * avatar, gender, birthday and phone number. Static methods build bodies from a HashMap with Gson,
 * or from RequestUtils.ParamBuilder, and subscribe through HttpClientManager with the supplied
 * lifecycle subject. The profile and phone methods take a BaseLifeCycleActivity, use its lifecycle
 * subject and wrap the caller's callbacks through RequestUtils. The private static helpers discard
 * the EmptyResult and run the caller's Runnable, or pass error code and message to an optional
 * Kotlin Function2. The instance from getInstance holds no state apart from three integer
 * constants.
 */
package com.tellador.customer.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.QuickLoginResult;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import kotlin.Unit;

public class UserModel {
    private static class InstanceHolder {
        private static final UserModel instance = new UserModel();
    }

    public static UserModel getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Sends tel, type and code to the quickLogin endpoint, and the observer receives a
     * QuickLoginResult.
     */
    public static void loginByCode(String tel,
                                   Integer type,
                                   String code,
                                   HttpResultObserver<QuickLoginResult> observer,
                                   PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("tel", tel);
        params.put("type", type);
        params.put("code", code);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().quickLogin(body), observer, lifeCycle);
    }

    /**
     * The nickname argument is sent under the key tel, together with password, to the
     * alterPassword endpoint.
     */
    public static void loginByPassword(String nickname,
                                       String password,
                                       HttpResultObserver<EmptyResult> observer,
                                       PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("tel", nickname);
        params.put("password", password);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().alterPassword(body), observer, lifeCycle);
    }

    /**
     * The body string comes from ParamBuilder, not Gson. requestWithConsumer wraps the lambda, so
     * onSuccess runs when the request succeeds and the EmptyResult is dropped.
     */
    public void updateNickname(BaseLifeCycleActivity lifeCycleActivity,
                               String nickname,
                               @NonNull Runnable onSuccess) {
        String paramsStr = new RequestUtils.ParamBuilder().add("nickname", nickname).build();
        HttpResultObserver<EmptyResult> observer = RequestUtils.requestWithConsumer(lifeCycleActivity,
            result -> UserModel.onNicknameUpdated(onSuccess, result));
        RequestBody paramBody = RequestUtils.createJsonBody(paramsStr);
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().updateNickname(paramBody), observer,
            lifeCycleActivity.getLifeCycleSubject());
    }

    /**
     * Sends nickname and password to the setNameAndPassword endpoint.
     */
    public static void setNicknameAndPassword(String nickname,
                                              String pwd,
                                              HttpResultObserver<EmptyResult> observer,
                                              PublishSubject<LifeCycleEvent> lifeCycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("password", pwd);
        RequestBody body = RequestUtils.createJsonBody(new Gson().toJson(params));
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().setNameAndPassword(body), observer,
            lifeCycle);
    }

    public void updateAvatar(BaseLifeCycleActivity lifeCycleActivity,
                             String uri,
                             @NonNull Runnable onSuccess) {
        // The key is the lowercase avatarurl; uri is sent as the string given.
        String paramsStr = new RequestUtils.ParamBuilder().add("avatarurl", uri).build();
        HttpResultObserver<EmptyResult> observer = RequestUtils.requestWithConsumer(lifeCycleActivity,
            result -> UserModel.onAvatarUpdated(onSuccess, result));
        RequestBody paramBody = RequestUtils.createJsonBody(paramsStr);
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().updateAvatar(paramBody), observer,
            lifeCycleActivity.getLifeCycleSubject());
    }

    /**
     * These constants are per-instance, not static, so reading them needs an object such as
     * getInstance().
     */
    public final int stateInitial = 0;
    public final int stateRunning = 1;
    public final int stateDone    = 2;

    private static void onAvatarUpdated(Runnable onSuccess, EmptyResult result) {
        onSuccess.run();
    }

    public void updateGender(BaseLifeCycleActivity lifeCycleActivity,
                             String gender,
                             @NonNull Runnable onSuccess) {
        // gender is sent as a string value exactly as passed.
        String paramsStr = new RequestUtils.ParamBuilder().add("gender", gender).build();
        HttpResultObserver<EmptyResult> observer = RequestUtils.requestWithConsumer(lifeCycleActivity,
            result -> UserModel.onGenderUpdated(onSuccess, result));
        RequestBody paramBody = RequestUtils.createJsonBody(paramsStr);
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().updateGender(paramBody), observer,
            lifeCycleActivity.getLifeCycleSubject());
    }

    public void updateBirthday(BaseLifeCycleActivity lifeCycleActivity,
                               String birthday,
                               @NonNull Runnable onSuccess) {
        // A non-empty birthday must contain "/" and have at least 8 characters, or the method
        // returns without a request or callback. For example, "2000/1/1" is sent, while
        // "2000-01-01" and "1/1/99" are dropped. An empty or null birthday skips the check and is
        // still sent.
        if (!TextUtils.isEmpty(birthday) && (!birthday.contains("/") || birthday.length() < 8)) {
            return;
        }
        String paramsStr = new RequestUtils.ParamBuilder().add("birthday", birthday).build();
        HttpResultObserver<EmptyResult> observer = RequestUtils.requestWithConsumer(lifeCycleActivity,
            result -> UserModel.onBirthdayUpdated(onSuccess, result));
        RequestBody paramBody = RequestUtils.createJsonBody(paramsStr);
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().updateBirthday(paramBody), observer,
            lifeCycleActivity.getLifeCycleSubject());
    }

    private static void onNicknameUpdated(Runnable onSuccess, EmptyResult result) {
        onSuccess.run();
    }

    private static void onGenderUpdated(Runnable onSuccess, EmptyResult result) {
        onSuccess.run();
    }

    private static void onBirthdayUpdated(Runnable onSuccess, EmptyResult result) {
        onSuccess.run();
    }

    /**
     * Despite its name, this posts tel, type and code to the updateTel endpoint.
     * requestWithCallback takes separate success and error handlers, and a null onError is
     * tolerated.
     */
    public static void quickLogin(BaseLifeCycleActivity lifeCycleActivity, String tel,
                                  int type, String code, @NonNull Runnable onSuccess,
                                  @Nullable kotlin.jvm.functions.Function2<Integer, String, Unit> onError) {
        String paramStr = new RequestUtils.ParamBuilder().add("tel", tel).add("type", type).add("code",
            code).build();
        HttpResultObserver<EmptyResult> observer = RequestUtils.requestWithCallback(lifeCycleActivity,
            result -> UserModel.onQuickLoginSuccess(onSuccess, result),
            (code1, msg) -> UserModel.onQuickLoginError(onError, code1, msg));
        RequestBody paramBody = RequestUtils.createJsonBody(paramStr);
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().updateTel(paramBody), observer,
            lifeCycleActivity.getLifeCycleSubject());
    }

    /**
     * Sends the same parameters as quickLogin, but to verifyUpdateTel, with its own pair of bind
     * helpers.
     */
    public static void quickLoginStrict(BaseLifeCycleActivity lifeCycleActivity, String tel,
                                        int type, String code, @NonNull Runnable onSuccess,
                                        kotlin.jvm.functions.Function2<Integer, String, Unit> onError) {
        String paramStr = new RequestUtils.ParamBuilder().add("tel", tel).add("type", type).add("code",
            code).build();
        HttpResultObserver<EmptyResult> observer = RequestUtils.requestWithCallback(lifeCycleActivity,
            result -> UserModel.onBindSuccess(onSuccess, result),
            (code1, msg) -> UserModel.onBindError(onError, code1, msg));
        RequestBody paramBody = RequestUtils.createJsonBody(paramStr);
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().verifyUpdateTel(paramBody), observer,
            lifeCycleActivity.getLifeCycleSubject());
    }

    private static void onQuickLoginSuccess(Runnable onSuccess, EmptyResult result) {
        onSuccess.run();
    }

    /**
     * Always returns Unit.INSTANCE, whether or not onError was given.
     */
    private static Unit onQuickLoginError(kotlin.jvm.functions.Function2<Integer, String, Unit> onError,
                                         Integer code, String msg) {
        // With no onError, this helper drops the error code and message.
        if (onError != null) {
            onError.invoke(code, msg);
        }
        return Unit.INSTANCE;
    }

    private static void onBindSuccess(Runnable onSuccess, EmptyResult result) {
        onSuccess.run();
    }

    /**
     * Forwards the code and message to onError when one was given, skips the call when it is null,
     * and returns Unit.INSTANCE either way, as onQuickLoginError does.
     */
    private static Unit onBindError(kotlin.jvm.functions.Function2<Integer, String, Unit> onError,
                                   Integer code, String msg) {
        if (onError != null) {
            onError.invoke(code, msg);
        }
        return Unit.INSTANCE;
    }
}
