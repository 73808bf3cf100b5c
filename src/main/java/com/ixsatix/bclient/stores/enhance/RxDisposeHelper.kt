/*
 * Disposes RxJava subscriptions without letting failures escape. Null or already disposed inputs
 * are skipped, and any Throwable from dispose() is printed instead of thrown.
 */
package com.ixsatix.bclient.stores.enhance

import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

object RxDisposeHelper {
    private val lifecycleDisposables = ArrayMap<LifecycleOwner, AutoDisposable>()

    fun disposeQuietly(disposable: Disposable?) {
        try {
            if (disposable != null) {
                if (!disposable.isDisposed) {
                    disposable.dispose()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun dispose(disposable: Disposable?) = disposeQuietly(disposable)
}
