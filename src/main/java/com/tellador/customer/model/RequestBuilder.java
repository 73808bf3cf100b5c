/*
 * Builds and sends one API request in fluent steps whose order matters. withContext must come
 * first, because it stores the context and fetches the ApiService that later steps read.
 * Parameters gathered by addParam are serialized when callWithBody runs, so they must precede it;
 * callService and callWithArg create the Observable without a body. An onSuccess variant wraps the
 * Consumers into an HttpResultObserver. execute or executeWithDisposable then subscribes it
 * through HttpClientManager.subscribeUntilDestroy with the context's lifecycle subject.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.model.net.HttpClientManager;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.RequestBody;

/**
 * 请求构造者 Builder，用于统一管理请求操作。
 *
 * @param <T> 请求返回结果，成功返回后的 data 对象。
 */
public class RequestBuilder<T> {
    /**
     * Holds the argument that callWithArg passes to the service call, so withTag has to run before
     * it.
     */
    private Object tag;
    private Context context;
    private ApiService apiService;
    /**
     * Created on the first addParam and stays null when no parameter is added.
     */
    private RequestUtils.ParamBuilder params;
    private Observable<HttpResult<T>> observable;
    private HttpResultObserver<T> callback;

    public RequestBuilder<T> addParam(String key, Object value) {
        if (this.params == null)
            this.params = new RequestUtils.ParamBuilder();
        this.params.add(key, value);
        // Returns this for chaining. Values added after callWithBody do not reach the body it has
        // already built.
        return this;
    }

    public void execute() {
        // If any of the three is null, nothing is subscribed and no callback ever runs. For
        // example, leaving out every onSuccess variant makes execute do nothing.
        if (observable != null && callback != null && context != null) {
            HttpClientManager.subscribeUntilDestroy(observable, callback, RequestUtils.getLifeCycleSubject(context));
        }
    }

    public Disposable executeWithDisposable() {
        if (observable != null && callback != null && context != null) {
            HttpClientManager.subscribeUntilDestroy(observable, callback, RequestUtils.getLifeCycleSubject(context));
            // The observer doubles as the Disposable, so disposing it cancels this request. When
            // nothing was subscribed, the caller gets the already-disposed constant instead of
            // null.
            return callback;
        }
        return DisposableHelper.DISPOSED;
    }

    public RequestBuilder<T> withContext(Context ct) {
        this.context = ct;
        this.apiService = HttpClientManager.getApiService();
        return this;
    }

    /**
     * 使用service请求
     *
     * @param invoker service调用者
     */
    public RequestBuilder<T> callService(Function1<ApiService, Observable<HttpResult<T>>> invoker) {
        // Needs withContext beforehand, or apiService is still null when handed to the invoker.
        this.observable = invoker.invoke(this.apiService);
        return this;
    }

    /**
     * 使用service申请（构造RequestBody）
     *
     * @param invoker service调用者
     */
    public RequestBuilder<T> callWithBody(Function2<ApiService, RequestBody, Observable<HttpResult<T>>> invoker) {
        // Builds the body from the current parameters at once. With no addParam before it, params
        // is null and this line throws a NullPointerException.
        this.observable = invoker.invoke(this.apiService, RequestUtils.createJsonBody(this.params.build()));
        return this;
    }

    /**
     * 使用跟参数的service调用(参数由withTag指定）
     */
    public <A> RequestBuilder<T> callWithArg(Function2<ApiService, A, Observable<HttpResult<T>>> invoker) {
        // The cast is unchecked because of erasure, so a tag of the wrong type fails inside the
        // invoker call rather than at the cast itself.
        this.observable = invoker.invoke(this.apiService, (A) this.tag);
        return this;
    }

    /**
     * 请求的异步回调（只处理成功返回）
     *
     * @param onSuccess 成功回调
     */
    public RequestBuilder<T> onSuccess(Consumer<T> onSuccess) {
        // Reads the context stored at this moment, so withContext must come first. Passing null as
        // the finally action means only success is handled.
        this.callback = RequestUtils.requestWithRunnable(this.context, onSuccess, null);
        return this;
    }

    /**
     * 请求的异步回调（成功，错误回调）
     *
     * @param onSuccess 成功回调
     * @param onError   错误回调
     */
    public RequestBuilder<T> onSuccessOrError(Consumer<T> onSuccess, Function2<Integer, String, Unit> onError) {
        this.callback = RequestUtils.requestWithCallback(this.context, onSuccess, onError);
        return this;
    }

    /**
     * Each onX method replaces the callback set by an earlier one, so only the last one chosen is
     * used by execute.
     */
    public RequestBuilder<T> onSuccessOrFinally(Consumer<T> onSuccess, Runnable onFinally) {
        this.callback = RequestUtils.requestWithRunnable(this.context, onSuccess, onFinally);
        return this;
    }

    /**
     * 请求的异步回调（成功或错误回调，自行处理）
     *
     * @param callback 回调
     */
    public RequestBuilder<T> onResult(Function2<String, T, Unit> callback, Function2<Integer, String, Unit> onError) {
        this.callback = RequestUtils.wrapCallback(this.context, callback, onError);
        return this;
    }

    /**
     * 指定lambda引用的对象
     */
    public RequestBuilder<T> withTag(Object tag) {
        this.tag = tag;
        return this;
    }
}
