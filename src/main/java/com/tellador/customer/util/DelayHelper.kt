/*
 * Schedules a Runnable on the main thread after a delay through an RxJava timer; delay,
 * postDelayed, postDelay and runDelayed all return the same kind of Disposable that cancel
 * accepts.
 */
package com.tellador.customer.util

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 延迟在主线程执行, 返回的 Disposable 可取消尚未执行的任务
 */
object DelayHelper {

    @JvmStatic
    fun delay(delayMillis: Long, runnable: Runnable): Disposable {
        // The timer emits on the main-thread scheduler, so the runnable runs there; disposing
        // before it fires means it never runs.
        return Completable.timer(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { runnable.run() }
    }

    @JvmStatic
    fun postDelayed(delayMillis: Long, runnable: Runnable): Disposable = delay(delayMillis, runnable)

    @JvmStatic
    fun postDelay(delayMillis: Long, runnable: Runnable): Disposable = delay(delayMillis, runnable)

    @JvmStatic
    fun runDelayed(delayMillis: Long, runnable: Runnable): Disposable = delay(delayMillis, runnable)

    @JvmStatic
    fun cancel(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
