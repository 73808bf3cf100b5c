/*
 * Builds one shared Retrofit ApiService on an OkHttp client and wires request observables to retry
 * and lifecycle rules. getApiService creates the client lazily, adding a header interceptor that
 * sets JSON types, a numeric language code and the stored token, and a Gson converter with a
 * custom HttpResult adapter. whenApiReady runs a callback once apiService exists, polling until a
 * getApiService call creates it. subscribeWithLifecycle and lifecycleTransformer retry failed
 * requests with a delay and, when a lifecycle subject is given, end the stream at a chosen event.
 */
package com.tellador.customer.model.net;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.core.util.Consumer;

import app.config.AppConfig;

import com.blankj.utilcode.util.LanguageUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellador.customer.helper.HttpDnsHelper;
import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.persist.PersistKeys;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClientManager {
    /**
     * With the service already built, the callback runs at once on the caller's thread. Otherwise
     * interval ticks after 25 ms and then every 50 ms on RxJava's computation scheduler, so the
     * callback runs there instead. Each tick reaches notifyApiReady before the takeUntil predicate
     * ends the stream, and polling continues until apiService is set.
     */
    public static void whenApiReady(Consumer<ApiService> onApiReady) {
        if (apiService != null) {
            onApiReady.accept(apiService);
        }
        else {
            // 接口尚未创建时轮询等待
            io.reactivex.Observable.interval(25, 50, java.util.concurrent.TimeUnit.MILLISECONDS)
                    .takeUntil(HttpClientManager::isApiReady)
                    .subscribe(l->notifyApiReady(onApiReady, l), Throwable::printStackTrace);
        }
    }

    private static boolean isApiReady(Long i) throws Exception {
        return apiService != null;
    }

    private static void notifyApiReady(Consumer<ApiService> onApiReady, Long i) throws Exception {
        if (apiService != null) {
            onApiReady.accept(apiService);
        }
    }

    /**
     * Without a lifecycle subject, the request only retries (3 s delay, 3 retries) and delivers on
     * the main looper using asynchronous messages. With one, it gets the same retry plus a stop at
     * notifyEvent through lifecycleTransformer.
     */
    public static void subscribeWithLifecycle(Observable observable, Observer observer, LifeCycleEvent notifyEvent, PublishSubject<LifeCycleEvent> lifeEvent){
        if(lifeEvent==null){
            observable.retryWhen(new HttpClientManager.RetryWithDelay(3, 3))
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
                    .subscribe(observer);
        }else {
            observable.compose(lifecycleTransformer(notifyEvent, lifeEvent, AndroidSchedulers.mainThread()))
                    .subscribe(observer);
        }
    }

    public static void subscribeUntilDestroy(Observable observable, Observer observer, PublishSubject<LifeCycleEvent> lifeEvent){
        subscribeWithLifecycle(observable,observer, LifeCycleEvent.DESTROY,lifeEvent);
    }

    private static Call.Factory callFactory;
    private static ApiService apiService;
    private static Context appContext;

    /**
     * Builds the client only while apiService is null; later calls return the same instance, and
     * callFactory is kept from the same Retrofit.
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();

            okhttpBuilder.retryOnConnectionFailure(true);

            okhttpBuilder.connectTimeout(15, TimeUnit.SECONDS);
            okhttpBuilder.readTimeout(25, TimeUnit.SECONDS);

            //Header 拦截器
            okhttpBuilder.addInterceptor(createHeaderInterceptor());

            //请求事件监听（空实现）
            okhttpBuilder.eventListener(new EventListener() {
                @Override
                public void responseBodyStart(Call call) {
                }

                @Override
                public void responseBodyEnd(Call call, long byteCount) {
                }
            });

            // 日志拦截器
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.e("Sm Http Log",message);
                }
            });
            // Level NONE means the logger above receives nothing, although the interceptor stays
            // in the chain.
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            okhttpBuilder.addInterceptor(logInterceptor);

            // The helper adjusts DNS resolution on the builder before the client is built.
            HttpDnsHelper.INSTANCE.applyDns(okhttpBuilder);

            // HttpResult bodies go through the custom adapter, and fields matched by the exclusion
            // strategy are skipped in both directions.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(HttpResult.class, new HttpResultTypeAdapter())
                    .setExclusionStrategies(new AnnotatedFieldExclusionStrategy())
                    .create();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                    .client(okhttpBuilder.build())
                    .build();
            apiService = retrofit.create(ApiService.class);
            callFactory = retrofit.callFactory();
        }
        return apiService;
    }

    public static Interceptor createHeaderInterceptor() {
        return HttpClientManager::interceptWithHeaders;
    }

    /**
     * header() replaces any value of the same name already on the request. The language code comes
     * from the app locale: "zh" gives 1, "vi" gives 3, and "en" or anything else such as "fr"
     * gives 2.
     */
    private static Response interceptWithHeaders(Interceptor.Chain chain) throws IOException {
        Request origin = chain.request();

        Request.Builder b = origin.newBuilder();
        b.header("Content-Type", "application/json");
        b.header("Accept","application/json");
        String t = PersistKeys.INSTANCE.getToken2();

        // 语言代码：zh=1, en=2, vi=3，其他默认为2
        int code = 2;
        Locale local = LanguageUtils.getAppContextLanguage();
        String language = local.getLanguage();
        switch (language){
            case "en":code = 2;break;
            case "zh":code = 1;break;
            case "vi":code = 3;break;
        }
        b.header("language", String.valueOf(code));
        // The token header is left off entirely when the stored token is null or empty.
        if(t != null && t.length()>0){
            b.header("token", t);
        }

        Request request = b.method(origin.method(), origin.body()).build();

        Response res = chain.proceed(request);

        return res;
    }

    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Matches only events emitted after subscription, since a PublishSubject does not replay, and
     * take(1) completes after the first match.
     */
    public static Observable<LifeCycleEvent> takeUntilEvent(LifeCycleEvent notifyEvent, PublishSubject<LifeCycleEvent> lifeEvent) {
        return lifeEvent.filter(new Predicate<LifeCycleEvent>() {
            @Override
            public boolean test(LifeCycleEvent lifeCycleEvent) throws Exception {
                return lifeCycleEvent.equals(notifyEvent);
            }
        }).take(1);
    }

    /**
     * takeUntil sits before retryWhen, so each retry resubscribes with the lifecycle stop still in
     * place, and observeOn comes last so the observer runs on the given scheduler.
     */
    public static <T> ObservableTransformer<T, T> lifecycleTransformer(LifeCycleEvent notifyEvent, PublishSubject<LifeCycleEvent> lifeEvent, Scheduler scheduler) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(takeUntilEvent(notifyEvent,lifeEvent))
                        .retryWhen(new RetryWithDelay(3, 3))
                        .observeOn(scheduler);
            }
        };
    }

    /**
     * retryCount lives on the instance and is never reset, so an instance shared across
     * subscriptions counts all their retries together; the callers above build a new one each
     * time.
     */
    public static class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
        private final int delaySeconds;
        private final int maxRetries;
        private int retryCount;

        public RetryWithDelay(int delaySeconds, int maxRetries) {
            this.delaySeconds = delaySeconds;
            this.maxRetries = maxRetries;
        }

        @Override
        public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
            return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Throwable throwable) throws Exception {
                    // An unresolvable host fails at once with no retry.
                    if (throwable instanceof UnknownHostException) {
                        return Observable.error(throwable);
                    }
                    // With maxRetries 3, errors one to three each wait delaySeconds and
                    // resubscribe; the fourth error is passed on, giving at most four attempts.
                    if (++retryCount <= maxRetries) {
                        return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                    }
                    return Observable.error(throwable);
                }
            });
        }
    }

    private static final Charset utf8Charset = StandardCharsets.UTF_8;
}
