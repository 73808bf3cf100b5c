/*
 * Adapts an RxJava observer of HttpResult into three callbacks chosen by the result's status:
 * success, token invalid, or failure. onNext compares the status with StateConstants values,
 * clears the stored token on the token-invalid statuses, then disposes its own subscription so one
 * result ends the request. onError sends every throwable through ExceptionHandler into onFailure.
 * Two handles on the subscription are kept: currentDisposable, cleared on each terminal event, and
 * disposableRef, set once and used by dispose and isDisposed.
 */
package com.tellador.customer.model.net;

import android.util.Log;

import app.config.StateConstants;

import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.persist.PersistKeys;
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Description: 接口返回类，每个接口返回都必须为HttpResult, 里面可以根据服务器返回的 个别字段判断资源向服务器获取失败。
 */
public abstract class HttpResultObserver<T>  implements Observer<HttpResult<T>>, Disposable {
    public abstract void onSuccess(String msg, T data);

    public abstract void onFailure(Integer statusCode, String msg);
    public abstract void onTokenInvalid(Integer statusCode,String msg);

    private Disposable currentDisposable;

    /**
     * currentDisposable is null after onNext, onError or onComplete, so this does nothing once the
     * request has ended.
     */
    public void disposeCurrent(){
        Disposable current = getCurrentDisposable();
        if (current != null && !current.isDisposed()) {
            RxDisposeHelper.INSTANCE.disposeQuietly(current);
        }
    }

    public Disposable getCurrentDisposable() {
        return currentDisposable;
    }

    @Override
    public void onNext(HttpResult<T> result) {
        currentDisposable = null;
        Log.e("status",""+result.getStatus());
        Log.e("message",""+result.getMessage());
        // getStatus is compared with equals, so a null status throws NullPointerException before
        // any callback runs.
        if (result.getStatus().equals(StateConstants.STATE_IDLE)) {
            onSuccess(result.getMessage(), result.getData());
        } else {
            //token失效时清除本地token
            if (result.getStatus().equals(StateConstants.STATE_DONE) || result.getStatus().equals(StateConstants.STATE_ERROR))
            {
                // The callback runs before the stored token is cleared, so it can still read the
                // old token.
                onTokenInvalid(result.getStatus(), result.getMessage());
                PersistKeys.INSTANCE.setToken("");

            }else {
                onFailure(result.getStatus(), result.getMessage());
            }

        }
        // Disposing after the callbacks means a later onComplete from upstream may not arrive.
        DisposableHelper.dispose(disposableRef);
    }
    final AtomicReference<Disposable> disposableRef = new AtomicReference<>();
    @Override
    public void dispose() {
        DisposableHelper.dispose(disposableRef);
    }

    @Override
    public boolean isDisposed() {
        return disposableRef.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        currentDisposable = null;
    }

    @Override
    public void onError(Throwable e) {
        currentDisposable = null;
        if (e instanceof Exception) {
            //转换为统一的请求异常
            ExceptionHandler.ResponseThrowable responeThrowable = ExceptionHandler.convertException(e);
            // code and message come from convertException, e.g. an HTTP 500 gives code 500 with
            // "Network Error".
            onFailure(responeThrowable.code, responeThrowable.message);
        } else {
            //未知错误
            ExceptionHandler.ResponseThrowable responeThrowable = new ExceptionHandler.ResponseThrowable(e, ExceptionHandler.ERROR.UNKNOWN);
            onFailure(responeThrowable.code, responeThrowable.message);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        currentDisposable = d;
        // setOnce accepts only the first Disposable; a second onSubscribe disposes the new one and
        // reports it through RxJavaPlugins.
        DisposableHelper.setOnce(disposableRef, d);
    }

}
