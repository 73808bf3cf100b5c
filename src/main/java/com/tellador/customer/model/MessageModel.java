/*
 * Loads messages for a BaseLifeCycleActivity: the full list, pages of one type starting from an
 * id, hot events, and the unread count. Most methods build a JSON body with
 * RequestUtils.ParamBuilder and wrap the callback with RequestUtils.requestWithConsumer. They then
 * subscribe through HttpClientManager.subscribeUntilDestroy on the activity's lifeCycleSubject.
 * Hot events differ in two ways: the response is taken as raw JSON and converted to a typed list
 * by hand, and the request is started from ThreadUtils2.execute. The unread count takes its
 * observer and subject from the caller instead.
 */
package com.tellador.customer.model;

import androidx.core.util.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tellador.customer.model.entity.res.HotEventsMessageResult;
import com.tellador.customer.model.entity.res.MessageResult;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;

public class MessageModel {
    private static class InstanceHolder {
        private static final MessageModel INSTANCE = new MessageModel();
    }

    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;

    public static MessageModel getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Subscribes to the raw variant of the typed-message endpoint, so the observer receives an
     * untyped JsonElement that parseHotEvents then converts.
     */
    private static void requestHotEvents(BaseLifeCycleActivity ctx, Consumer<List<HotEventsMessageResult>> callback, RequestBody body) {
        final HttpResultObserver<JsonElement> observer =
                RequestUtils.requestWithConsumer(ctx, (json) -> parseHotEvents(callback, json));
        HttpClientManager
                .subscribeUntilDestroy(HttpClientManager
                                .getApiService()
                                .listTypeMessagesRaw(body), observer, ctx.lifeCycleSubject);
    }

    private static void parseHotEvents(Consumer<List<HotEventsMessageResult>> callback, JsonElement json) {
        // Only a JSON array is converted. An object, a primitive or a JSON null makes the method
        // return without ever calling the callback.
        if (json.isJsonArray()) {
            // getParameterized builds the runtime type List<HotEventsMessageResult>. Gson needs
            // this because List.class alone loses the element type and yields generic maps.
            final TypeToken<?> pt =
                    TypeToken.getParameterized(List.class, HotEventsMessageResult.class);
            final Type type = pt.getType();
            // Uses the shared Gson from GsonModel instead of a new instance, so any adapters
            // registered there also apply to these results.
            callback.accept(GsonModel.getInstance().getGson().fromJson(json, type));
        }
    }

    public void loadMessages(BaseLifeCycleActivity ctx,
                             Consumer<List<MessageResult>> callback) {
        final HttpResultObserver<List<MessageResult>> observer =
                RequestUtils.requestWithConsumer(ctx, callback);
        HttpClientManager.subscribeUntilDestroy(
                HttpClientManager.getApiService().getAllMessages(),
                observer, ctx.lifeCycleSubject);
    }

    /**
     * Pages by cursor: startId marks where the page begins. pageSize is fixed and sent as the
     * string "20", while startId and type go as numbers.
     */
    public void loadMessagesPage(BaseLifeCycleActivity ctx, int type, int startId, Consumer<List<MessageResult>> callback) {
        final RequestBody body = RequestUtils.createJsonBody(
                new RequestUtils.ParamBuilder()
                        .add("startId", startId)
                        .add("pageSize", "20")
                        .add("type", type)
                        .build());
        final HttpResultObserver<List<MessageResult>> observer =
                RequestUtils.requestWithConsumer(ctx, callback);
        HttpClientManager
                .subscribeUntilDestroy(
                        HttpClientManager
                                .getApiService()
                                .listTypeMessages(body), observer, ctx.lifeCycleSubject);
    }

    /**
     * 加载大事记列表
     *
     * @param ctx      根
     * @param startId  页码（此处为起始位置ID）
     * @param type     请求类型
     * @param callback 回调
     */
    public void loadHotEvents(BaseLifeCycleActivity ctx, int type, int startId, Consumer<List<HotEventsMessageResult>> callback) {
        // The body is built before the hand-off, so the request carries this call's startId and
        // type even though it is sent from inside ThreadUtils2.execute.
        final RequestBody body = RequestUtils.createJsonBody(
                new RequestUtils.ParamBuilder()
                        .add("startId", startId)
                        .add("pageSize", "20")
                        .add("type", type)
                        .build());
        ThreadUtils2.execute(() -> requestHotEvents(ctx, callback, body));
    }

    /**
     * 加载未读消息条数
     *
     * @param observer 观察回调
     * @param subject  自动销毁回调
     */
    public void loadUnreadCount(HttpResultObserver<Integer> observer, PublishSubject<LifeCycleEvent> subject) {
        // Unlike the other loaders here, the caller supplies both the observer and the lifecycle
        // subject.
        HttpClientManager.subscribeUntilDestroy(HttpClientManager.getApiService().countUnreadMessages(), observer, subject);
    }
}
