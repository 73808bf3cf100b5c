/*
 * Runs small tasks through one-item RxJava Flowables, picking the thread with schedulers and
 * swallowing errors so a failing task does not crash the app. runOnComputation and runOnIo start
 * the work and return a Disposable the caller may use to cancel it. runOnBackground ties the work
 * to a Lifecycle: a lifecycle observer disposes the work on destroy and is removed again once the
 * item is emitted or the work is cancelled.
 */
package com.tellador.customer.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.State.DESTROYED
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Notification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

object ThreadUtils {
    /**
     * Exposes the object as a static field for Java callers.
     */
    @JvmField
    val instance: ThreadUtils = this

    /**
     * subscribeOn only moves the emission of the single item; because of observeOn, the
     * subscriber, and so the runnable, runs on the main thread, and runSafely catches its
     * exceptions.
     */
    fun runOnComputation(runnable: (() -> Unit)?): Disposable {
        return Flowable.just(1)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ runSafely(runnable, it) }) { logError(it) }
    }

    private fun runAndPass(runnable: (() -> Unit)?, it: Int): Int {
        try {
            runnable?.invoke()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return it
    }

    /**
     * Here the runnable sits inside map, which runs on the IO scheduler; runAndPass catches its
     * exceptions, and the passed-through value is discarded.
     */
    fun runOnIo(runnable: (() -> Unit)?): Disposable {
        return Flowable.just(1)
            .map { runAndPass(runnable, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
    }

    private fun takeUntilDestroyed(it: Flowable<Lifecycle>): Flowable<Lifecycle> {
        return it.takeUntil(Predicate { lifecycle -> isDestroyed(lifecycle) })
    }

    private fun isDestroyed(t: Lifecycle): Boolean {
        return t.currentState == DESTROYED
    }

    private fun removeObserverIfActive(
        observer: OnDestroyLifeObserver,
        notification: Notification<Lifecycle>
    ) {
        // Only onNext notifications carry a lifecycle, so completion is ignored here, and a
        // lifecycle already destroyed is left untouched.
        if (notification.value != null && notification.value?.currentState != DESTROYED) {
            runOnComputation { notification.value?.removeObserver(observer) }
        }
    }

    private fun removeObserverAsync(lifecycle: Lifecycle, observer: OnDestroyLifeObserver) {
        runOnComputation { lifecycle.removeObserver(observer) }
    }

    private fun runThenPass(runnable: (() -> Unit)?, it: Lifecycle): Lifecycle {
        runnable?.invoke()
        return it
    }

    fun runOnBackground(lifecycle: Lifecycle, runnable: (() -> Unit)?) {
        // The Ref lets the destroy observer, which is built before subscribing, read the
        // Disposable assigned below.
        val disposable = Ref.ObjectRef<Disposable>()

        val onDestroyLifeObserver = OnDestroyLifeObserver {
            RxDisposeHelper.disposeQuietly(disposable.element)
        }
        // runThenPass does not catch, so anything the runnable throws reaches the empty error
        // consumer; takeUntilDestroyed ends the stream after the item if the lifecycle is
        // destroyed by then.
        disposable.element = Flowable.just(lifecycle)
            .map { runThenPass(runnable, it) }
            .doOnCancel {
                removeObserverAsync(lifecycle, onDestroyLifeObserver)
            }
            .doOnEach { removeObserverIfActive(onDestroyLifeObserver, it) }
            .compose(FlowableTransformer<Lifecycle, Lifecycle> { takeUntilDestroyed(it) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
        // The observer is added after subscribing, and removing it is posted through
        // runOnComputation, which runs on the main thread.
        lifecycle.addObserver(onDestroyLifeObserver)
    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    private fun runSafely(runnable: (() -> Unit)?, integer: Int) {
        try {
            runnable?.invoke()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
